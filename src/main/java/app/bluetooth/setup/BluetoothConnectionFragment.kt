package app.bluetooth.setup

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentBluetoothConnectionBinding
import de.miritra.utils.binding.BindingListFragment
import kotlin.reflect.KProperty

/**
 * The Bluetooth setup: the machines found, or the empty view; asks for the location permission,
 * offers a reset when Bluetooth is unavailable and closes once a tapped machine is connected.
 */
class BluetoothConnectionFragment :
    BindingListFragment<FragmentBluetoothConnectionBinding>(
        { it.list },
        FragmentBluetoothConnectionBinding::inflate,
    ),
    MavericksView {

    // Scoped to this fragment, so it outlives configuration changes and the view.
    val viewModel: BluetoothSetupViewModel by fragmentViewModel()

    /** Asks for a permission; its answer reads the conditions anew. */
    val viewModelDelegate = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // Gets true when granted, false when refused or dismissed.
        viewModel.onPermissionResult(it)
    }

    /** Shown while a connect runs. */
    val connectingDialog: AlertDialog by lazy {
        // Built on first use and then reused; requireContext throws if the fragment is detached at
        // that moment.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.connecting)
            .setCancelable(false)
            .create()
    }

    /** The conditions last acted on, so that each new reading is acted on once. */
    private var handledSettings: ScanSettings? = null

    // Renderer kind 0 is the tap handler for a machine in the list.
    override fun createAdapter() = DeviceListAdapter(ConnectionStateRenderer(this, 0))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // uniqueOnly delivers each connect success once, so a state redelivered after recreation
        // does not finish the activity again.
        viewModel.onAsync(BluetoothSetupState::connect, uniqueOnly(), onSuccess = { requireActivity().finish() })
    }

    override fun onDestroyView() {
        // A dialog still showing would otherwise outlive the view it was shown for.
        connectingDialog.dismiss()
        super.onDestroyView()
    }

    override fun invalidate() = withState(viewModel, ConnectionStateRenderer(this, 1))

    /**
     * Asks for the location permission while it was not asked for, closes the screen when it was
     * refused, and offers the reset when it is granted but Bluetooth is unavailable.
     */
    fun handlePermissionState(settings: ScanSettings) {
        // Identity, not equality: the same reading arriving on every redraw is acted on once,
        // while a new equal reading still acts.
        if (settings === handledSettings) return
        handledSettings = settings
        when (settings.locationPermission) {
            PermissionState.FIRST -> PermissionAction(this, 0).invoke()
            PermissionState.DENIED -> PermissionAction(this, 1).invoke()
            // Granted with Bluetooth on needs nothing here.
            PermissionState.GRANTED -> if (!settings.bluetoothEnabled) withState(viewModel, ConnectionStateRenderer(this, 2))
        }
    }

    companion object {
        /** The properties the fragment delegates (the dialog listeners load the class by it). */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(BluetoothConnectionFragment::viewModel)
    }
}
