/*
 * Shows a two-option radio group and a save button for one machine setting. Mavericks calls
 * invalidate on each state change; it checks the option that matches the read value and locks
 * saving while an update is loading. onViewCreated wires the listeners and subscribes to both
 * async results: a failed read closes the activity, a failed update shows its message, and a
 * successful update closes it.
 */
package app.ralvitec

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.freestyle.recipe.RecipeClickListener
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentAutoBeanSelectBinding as AutoBeanSelectBinding
import de.miritra.utils.binding.BindingFragment

class AutoBeanSelectFragment : BindingFragment<AutoBeanSelectBinding>(AutoBeanSelectBinding::inflate), MavericksView {

    val viewModel: AutoBeanSelectViewModel by fragmentViewModel()

    override fun invalidate() {
        withState(viewModel) { state ->
            // The read switch checks its option: 1 on, anything else off.
            state.machineValue()?.let { binding.radioGroup.check(if (it == 1) R.id.autoBeanSelectOn else R.id.autoBeanSelectOff) }
            // The button is enabled for Uninitialized, Success and Fail alike, so a failed save
            // can be tried again.
            binding.tabSaveButton.isEnabled = state.update !is Loading
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.radioGroup.setOnCheckedChangeListener { _, _ ->
            binding.tabSaveButton.isEnabled = true
        }
        binding.tabSaveButton.setOnClickListener {
            RecipeClickListener(6, this).onClick(it)
        }

        // uniqueOnly delivers each distinct result once, so a recreated view does not react to the
        // same failure twice.
        viewModel.onAsync(AutoBeanSelectState::machineValue, uniqueOnly(),
                onFail = {
                    requireActivity().finish()
                }
        )

        viewModel.onAsync(AutoBeanSelectState::update, uniqueOnly(),
                onFail = {
                    Toast.makeText(requireContext(), it.message.orEmpty(), Toast.LENGTH_LONG).show()
                },
                onSuccess = {
                    requireActivity().finish()
                }
        )
    }

}
