/*
 * Renders the machine language setting screen from a fragment-scoped MachineValueViewModel.
 * invalidate redraws on each state change, and the apply button passes its click to a
 * RecipeClickListener. Two uniqueOnly onAsync subscriptions react to the read and write results:
 * they call finishOnHome on failure and show a toast after a successful write.
 */
package app.ralvitec

import android.os.Bundle
import android.view.View
import app.freestyle.recipe.RecipeClickListener
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.databinding.FragmentLanguageBinding
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.bluetooth.NotConnectedException as NoConnectionException
import de.miritra.utils.binding.BindingFragment

class LanguageFragment : BindingFragment<FragmentLanguageBinding>(LanguageBindingInflater.INSTANCE), MavericksView {
    val viewModel: MachineValueViewModel by fragmentViewModel()

    override fun invalidate() = withState(viewModel) {
        SettingsStateHandler(0, this)(it)
        // Keeps apply disabled while a write is Loading, so a second write cannot start before the
        // first finishes.
        binding.apply.isEnabled = it.update !is Loading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply.setOnClickListener {
            RecipeClickListener(11, this).onClick(it)
        }

        viewModel.onAsync(
            LanguageState::machineValue,
            uniqueOnly(),
            onFail = {
                finishOnHome()
            }
        )

        viewModel.onAsync(
            LanguageState::update,
            uniqueOnly(),
            onFail = {
                if (it is NoConnectionException) {
                    // A lost connection returns here without finishOnHome, so the screen stays
                    // open after the failed write.
                    return@onAsync
                }
                finishOnHome()
            },
            onSuccess = {
                showToast(R.string.machine_settings_language_success)
            }
        )
    }
}
