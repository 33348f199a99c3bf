/*
 * Keeps the settings list in step with the view model. Each loaded list is submitted to the
 * adapter, row clicks go through SettingsStateHandler, and a successful open result is passed to
 * SettingClickHandler.
 */
package app.ralvitec

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.databinding.FragmentMachineSettingsBinding
import de.miritra.utils.binding.BindingListFragment

/**
 * Shows the machine settings as a list. The adapter cast in invalidate relies on createAdapter
 * returning a RalviTecAdapter.
 */
class RalviTecListFragment :
    BindingListFragment<FragmentMachineSettingsBinding>(ListProperty, RalviTecInflater),
    MavericksView {

    val viewModel: RalviTecListViewModel by fragmentViewModel()

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return RalviTecAdapter { SettingsStateHandler(1, this)(it) }
    }

    override fun invalidate() = withState(viewModel) { state ->
        val settings = state.settings
        // Loading or failed states leave the adapter showing its previous list.
        if (settings is Success) {
            (adapter as RalviTecAdapter).submitList(settings())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // uniqueOnly makes each open result handled once rather than again after the view is
        // recreated.
        viewModel.onAsync(RalviTecListState::open, uniqueOnly(), onSuccess = { SettingClickHandler(it, this@RalviTecListFragment).handle() })
    }
}
