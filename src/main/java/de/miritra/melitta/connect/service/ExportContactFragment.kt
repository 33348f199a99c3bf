/*
 * Shows the contacts in a list and dials a contact's phone number when the adapter passes that
 * contact to its callback. Whenever Mavericks invalidates the view, the rows are refreshed from
 * the view model's state.
 */
package de.miritra.melitta.connect.service

import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.databinding.FragmentListBinding
import de.miritra.utils.binding.BindingListFragment
import app.wire.IntentLauncher.dialPhoneNumber

internal class ExportContactFragment :
    BindingListFragment<FragmentListBinding>(
        FragmentListBinding::list,
        FragmentListBinding::inflate
    ),
    MavericksView {
    private val viewModel: ExportContactViewModel by fragmentViewModel()

    /**
     * The callback gets the chosen contact and passes only its phone string to the dialer.
     */
    override fun createAdapter() = ExportContactListAdapter {
        dialPhoneNumber(it.phone)
    }

    override fun invalidate() = withState(viewModel) {
        // The list is updated only once contacts have loaded. While loading or after a failure,
        // the rows already shown stay as they are.
        if (it.contacts is Success) {
            (adapter as ExportContactListAdapter).update(it.contacts())
        }
    }
}
