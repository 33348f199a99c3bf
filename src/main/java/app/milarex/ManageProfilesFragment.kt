/*
 * Shows the profile list in a RecyclerView and renders it from the state of
 * ManageProfilesViewModel. Each item tap and each render goes through ManageProfilesHandler: mode
 * 0 is given to the adapter as its click callback, and mode 1 is used in invalidate. After the
 * view exists, a divider is added, and failures of the profiles load and of the toggle request are
 * each routed to their own action.
 */
package app.milarex

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import de.miritra.melitta.connect.databinding.FragmentManageProfilesBinding
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.utils.binding.BindingListFragment

class ManageProfilesFragment : BindingListFragment<FragmentManageProfilesBinding>(
    FragmentManageProfilesBinding::profiles, FragmentManageProfilesBinding::inflate
), MavericksView {

    /**
     * The view model is scoped to this fragment and lives as long as the fragment does.
     */
    val viewModel: ManageProfilesViewModel by fragmentViewModel()

    override fun createAdapter(): RecyclerView.Adapter<*> {
        // The handler renders in mode 1 by casting this adapter back to ProfileListAdapter, so the
        // adapter type has to stay the same.
        return ProfileListAdapter(ManageProfilesHandler(this, 0))
    }

    override fun invalidate() {
        // withState passes the current state to the handler synchronously, so every state change
        // redraws both the list and the loading group.
        withState(viewModel, ManageProfilesHandler(this, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The divider uses the layout manager's orientation, so it stays correct if the list
        // direction changes.
        list.addItemDecoration(DividerItemDecoration(requireContext(), layoutManager.orientation))
        // uniqueOnly delivers a given failure only once, so a failure is not shown again when the
        // view is recreated.
        viewModel.onAsync(ManageProfilesState::profiles, uniqueOnly(), onFail = ToastAndFinishActivityAction(this, null) as suspend (Throwable) -> Unit)
        viewModel.onAsync(ManageProfilesState::toggle, uniqueOnly(), onFail = ShowAlertDialogAction(this, null) as suspend (Throwable) -> Unit)
    }

    companion object {
        /** The properties the fragment delegates (the dialog listeners load the class by it). */
        @JvmField
        val PROPERTIES: Array<kotlin.reflect.KProperty<*>> = arrayOf(ManageProfilesFragment::viewModel)
    }
}
