/*
 * Shows the machine's water-hardness requirement as a checkbox and a slider, and hides the load
 * animation once a value arrives. An info button and a confirm button are wired to
 * WaterHardnessClickListener. invalidate redraws from state on each change, and onViewCreated sets
 * the listeners and subscribes to the read and write results, which are reported as toasts.
 */
package app.ralvitec

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import app.camera.NoRequirement
import app.camera.Requirement
import app.camera.Some
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.utils.binding.BindingFragment
import de.miritra.melitta.connect.databinding.FragmentWaterHardnessBinding

class WaterHardnessFragment : BindingFragment<FragmentWaterHardnessBinding>(WaterHardnessBindingInflater), MavericksView {

    val viewModel: WaterHardnessViewModel by fragmentViewModel()

    override fun invalidate() {
        withState(viewModel) {
            // Until the read yields a value, invoke() returns null and the widgets are left
            // untouched.
            when (val value = it.machineValue.invoke()) {
                null -> {} //Load animation
                is Requirement<WaterHardness> -> {
                    binding.loadAnimation.isVisible = false
                    binding.checkBox.isVisible = true
                    binding.bar.isVisible = true
                    // No requirement (register 91 is 1) ticks the box: nothing to write.
                    binding.checkBox.isChecked = value is NoRequirement
                    // Any requirement other than Some puts the slider at 0.
                    binding.bar.progress = if (value is Some) value.value.progress else 0
                }
                else -> errorPopup(value.toString())
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.bar.thumbOffset = -5 //Offset the slider thumb
        // Both listeners share this fragment; the index picks the info path (0) or the confirm
        // path (1).
        binding.button.setOnClickListener(WaterHardnessClickListener(this, 0))
        binding.confirmButton.setOnClickListener(WaterHardnessClickListener(this, 1))

        // uniqueOnly toasts once per distinct Fail, and not again when the view is recreated with
        // the same state.
        viewModel.onAsync(
            WaterHardnessMachineValueProperty,
            uniqueOnly(),
            onFail = {
                Toast.makeText(requireContext(), "FAIL", Toast.LENGTH_SHORT).show()
            },
        )

        viewModel.onAsync(
            WaterHardnessUpdateProperty,
            uniqueOnly(),
            onFail = {
                Toast.makeText(requireContext(), "FAIL", Toast.LENGTH_SHORT).show()
            },
            onSuccess = {
                Toast.makeText(requireContext(), "Set to ${it.value}", Toast.LENGTH_SHORT).show()
            },
        )

    }

    companion object {
        /** The properties the fragment delegates (the dialog listeners load the class by it). */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(WaterHardnessFragment::viewModel)
    }
}
