/*
 * Screen that shows auto-off durations as radio buttons, checks the one matching the value read
 * from the machine, and saves the chosen one. The view model holds both async results. invalidate
 * redraws from them, and onViewCreated registers one-shot reactions that show a toast and close
 * the preferences activity when the read fails or the save succeeds.
 */
package app.ralvitec

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import app.freestyle.recipe.RecipeClickListener
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentAutoOffAfterBinding
import de.miritra.utils.binding.BindingFragment

class AutoOffAfterFragment :
    BindingFragment<FragmentAutoOffAfterBinding>(AutoOffAfterInflater),
    MavericksView {

    val viewModel: AutoOffAfterViewModel by fragmentViewModel()

    /**
     * Until the read succeeds, invoking machineValue yields null, so a button is checked only once
     * some duration's code equals the loaded value; an unknown value leaves every button
     * unchecked.
     */
    override fun invalidate() = withState(viewModel) { state ->
        // The read delay checks its option; the buttons follow AutoOffAfterDuration's order.
        AutoOffAfterDuration.values().firstOrNull { it.code == state.machineValue() }
            ?.let { (binding.radioGroup.getChildAt(it.ordinal) as RadioButton).isChecked = true }
        // Save stays disabled while the read is pending or has failed.
        binding.tabSaveButton.isEnabled = state.machineValue is Success
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tabSaveButton.setOnClickListener(RecipeClickListener(7, this))

        viewModel.onAsync(
            AutoOffAfterState::machineValue,
            uniqueOnly(),
            onFail = {
                showToast(R.string.cannot_read_machine_state)
                finishPreferencesActivity()
            }
        )

        viewModel.onAsync(
            AutoOffAfterState::update,
            uniqueOnly(),
            onFail = {
                showToast(toastId = R.string.coffeemachine_setting_not_changed)
            },
            onSuccess = {
                showToast(toastId = R.string.coffeemachine_setting_changed)
                finishPreferencesActivity()
            }
        )
    }
}
