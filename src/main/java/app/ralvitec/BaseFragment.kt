/*
 * Renders AutoBeanViewModel's state through SettingsStateHandler on each invalidate and hands the
 * switch's taps to RecipeClickListener.
 */
package app.ralvitec

import android.os.Bundle
import android.view.View
import app.freestyle.recipe.RecipeClickListener
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.databinding.FragmentRinsingOffBinding
import de.miritra.utils.binding.BindingFragment

/**
 * The rinsing-off screen: one switch for register 18, written when tapped.
 */
class BaseFragment : BindingFragment<FragmentRinsingOffBinding>(RinsingOffBindingInflater), MavericksView {

    val viewModel: AutoBeanViewModel by fragmentViewModel()

    override fun invalidate() {
        withState(viewModel) { SettingsStateHandler(5, this)(it) }
    }

    /**
     * Runs for each created view; uniqueOnly delivers a given update Success only once, so a
     * result replayed after the view is recreated does not finish the activity again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.autoBeanSwitch.setOnClickListener(RecipeClickListener(12, this))
        // A written switch closes the screen.
        viewModel.onAsync(AutoBeanState::update, uniqueOnly(), onSuccess = { requireActivity().finish() })
    }
}
