/*
 * Shows a time picker for the auto-off time and, when OK is tapped, sends the picked time to the
 * view model as minutes since midnight. The picker is refilled whenever the stored minute value
 * changes. It is disabled while the message request is Loading, and re-enabled once that request
 * succeeds or fails; success also pops back.
 */
package app.ralvitec

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import de.miritra.melitta.connect.databinding.FragmentAutoOffWhenBinding
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.utils.binding.BindingFragment

class AutoOffWhenFragment : BindingFragment<FragmentAutoOffWhenBinding>(AutoOffWhenBindingInflater), MavericksView {

    private val viewModel: AutoOffWhenViewModel by fragmentViewModel()

    override fun invalidate() {
        withState(viewModel) { state ->
            binding.apply {
                // Only Loading disables the picker; the Uninitialized, Success and Fail states
                // leave it enabled.
                tp.isEnabled = state.message !is Loading
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tp.setIs24HourView(
            DateFormat.is24HourFormat(requireContext())
        )

        binding.okButton.setOnClickListener {
            // For example, 1:30 gives 1 * 60 + 30 = 90.
            val value = binding.tp.hour * 60 + binding.tp.minute
            viewModel.setAutoOffWhen(value)
        }

        // The stored value is in minutes; the picker shows it as hours and minutes. With uniqueOnly
        // the picker is reset only when the stored value changes, not on every state update.
        viewModel.onEach(AutoOffWhenState::autoOffMachineValue, uniqueOnly()) { value ->
            binding.tp.hour = (value / 60).toInt()
            // A stored 90 splits into hour 1 and minute 30.
            binding.tp.minute = (value % 60).toInt()
        }

        // With uniqueOnly, a callback fires once per new message result rather than on every state
        // update.
        viewModel.onAsync(
            AutoOffWhenState::message,
            uniqueOnly(),
            onFail = {
                binding.loading.setGone(true)
                binding.tp.isEnabled = true
            },
            onSuccess = {
                binding.loading.setGone(true)
                binding.tp.isEnabled = true
                popBack()
            }
        )
    }
}
