/*
 * Shows the energy-saving setting read from the machine as a turbo-mode checkbox, and reports the
 * read and write outcomes as toasts. invalidate redraws from the view model's state on every state
 * change. onViewCreated wires both buttons and subscribes to the two Async properties of
 * EnergySavingState.
 */
package app.ralvitec

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.freestyle.recipe.RecipeClickListener
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.utils.binding.BindingFragment
import de.miritra.melitta.connect.databinding.EnergySavingBinding

class EnergySavingFragment : BindingFragment<EnergySavingBinding>(EnergySavingBindingInflater), MavericksView {

    val viewModel: EnergySavingViewModel by fragmentViewModel()

    override fun invalidate(): Unit = withState(viewModel) {
        // invoke() yields null until a value is present, so the checkbox is left as it is while
        // the read is still pending.
        when (val value = it.machineValue.invoke()) {
            null -> {}
            EnergySavingSetting.TURBO_AFTER_BREW -> {
                binding.checkBoxTurboMode.isChecked = true
            }
            EnergySavingSetting.ECO_MODE -> {
                binding.checkBoxTurboMode.isChecked = false
            }
            else -> errorPopup(value.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.button.setOnClickListener {
            requireActivity().finish()
        }
        // Ticking the box writes the mode it stands for.
        binding.checkBoxTurboMode.setOnClickListener(RecipeClickListener(10, this))

        // uniqueOnly fires each callback once per distinct Async value, so the same Fail kept in
        // state does not toast again when the view is recreated.
        viewModel.onAsync(
            EnergySavingMachineValueProperty,
            uniqueOnly(),
            onFail = {
                Toast.makeText(requireContext(), "FAIL", Toast.LENGTH_SHORT).show()
            },
        )

        viewModel.onAsync(
            EnergySavingUpdateProperty,
            uniqueOnly(),
            onFail = {
                Toast.makeText(requireContext(), "FAIL", Toast.LENGTH_SHORT).show()
            },
            onSuccess = {
                Toast.makeText(requireContext(), "Set to ${it.value}", Toast.LENGTH_SHORT).show()
            },
        )

    }
}
