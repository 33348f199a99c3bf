/*
 * Shows a list of service and contact rows and turns each row tap, keyed by ServiceAndContactId,
 * into an action: opening a manual, starting a download, following a link, calling or exporting a
 * contact, or opening installation help. The adapter gets its data only from invalidate, once the
 * view model's three async values have all succeeded. Download results come back separately,
 * through the onAsync subscription made in onViewCreated.
 */
package de.miritra.melitta.connect.service

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.wire.IntentLauncher.dialPhoneNumber
import app.util.getValueOrNull as requireValue
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentServiceBinding
import de.miritra.melitta.connect.manual.ManualActivity
import de.miritra.melitta.connect.service.ServiceAndContactListAdapter.ServiceAndContactId
import de.miritra.melitta.connect.setup.InstallationManualActivity
import de.miritra.utils.binding.BindingListFragment

class ServiceAndContactFragment :
    BindingListFragment<FragmentServiceBinding>(
        FragmentServiceBinding::recycler,
        FragmentServiceBinding::inflate
    ), MavericksView {

    private val viewModel: ServiceAndContactViewModel by fragmentViewModel()

    override fun createAdapter() =
        ServiceAndContactListAdapter { id, serviceContact, downloadUrl, manualFile ->
            when (id) {
                ServiceAndContactId.MANUAL -> {
                    // The extension comes from the manual path, so "docs/a.pdf" gives "pdf" and
                    // opens the remote file. A null path or any other extension opens the in-app
                    // ManualActivity instead.
                    if (manualFile != null && MimeTypeMap.getFileExtensionFromUrl(manualFile) == "pdf") {
                        // The path is appended to the files host by plain string joining, so
                        // manualFile must be relative to that host.
                        val pdfFile = Uri.parse(app.network.Hosts.files + manualFile)
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW).apply {
                                data = pdfFile
                                // setDataAndType replaces the data set on the line above and adds
                                // the PDF type, so only apps that handle PDFs are offered.
                                setDataAndType(pdfFile, "application/pdf")
                            })
                        } catch (e: ActivityNotFoundException) {
                            // If no app can show a PDF, a long toast is shown instead of the
                            // activity starting.
                            Toast.makeText(
                                context,
                                getString(R.string.settings_error_cannot_open_pdf),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        startActivity(Intent(requireContext(), ManualActivity::class.java))
                    }
                }

                ServiceAndContactId.MANUAL_DOWNLOAD -> {
                    // The download is asynchronous. Its result is opened by the subscription in
                    // onViewCreated, not here.
                    viewModel.downloadManual()
                }

                ServiceAndContactId.MANUAL_ADDITIONAL_LINK -> {
                    startActivity(Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(downloadUrl)
                    })
                }

                ServiceAndContactId.SERVICE_CONTACT -> {
                    // If a service contact is present, its number is dialed. Otherwise the
                    // export-contact screen opens.
                    if (serviceContact != null) {
                        dialPhoneNumber(serviceContact)
                    } else {
                        startActivity(Intent(requireContext(), ExportContactActivity::class.java))
                    }
                }

                ServiceAndContactId.INSTALLATION_MANUAL -> {
                    startActivity(Intent(requireContext(), InstallationManualActivity::class.java))
                }
            }
        }

    /**
     * Returns early until serviceContact, manualDownloadEnabled and manual are all Success, so
     * update is never called with only part of the data.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (!(state.serviceContact is Success &&
                    state.manualDownloadEnabled is Success &&
                    state.manual is Success)
        ) return@withState
        val manual = state.manual()!!
        val serviceContact = state.serviceContact().requireValue()
        val contactUrl = state.manualDownloadEnabled()!!
        (adapter as ServiceAndContactListAdapter).update(
            requireContext(), serviceContact, contactUrl, manual
        )
    }

    /**
     * uniqueOnly means an unchanged manualDownload result does not open the link a second time.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens the downloaded manual link once it is available.
        viewModel.onAsync(ServiceAndContactState::manualDownload, uniqueOnly(), onSuccess = { result ->
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(result)
            })
        })
    }
}
