package app.ralvitec

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.core.view.isVisible
import app.freestyle.recipe.RecipeClickListener
import app.util.isComplete
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.ClockBinding
import de.miritra.utils.binding.BindingFragment

/**
 * The machine's clock: the time read from register 20 in a picker, saved to register 21.
 */
class ClockFragment : BindingFragment<ClockBinding>(ClockBinding::inflate), MavericksView {

    val viewModel: ClockViewModel by fragmentViewModel()

    /**
     * The picker shows once the time is read and while no write runs; the progress otherwise.
     */
    override fun invalidate() = withState(viewModel) { state ->
        val time = state.machineValue
        // Both parts must hold: a read time, and isComplete on the write.
        val shown = time is Success && isComplete(state.update)
        if (time is Success) {
            // Minutes of the day: 450 is 7:30.
            binding.timePicker.hour = time() / 60
            // % 60 gives the minutes past the hour: 1439 is 23:59, the last minute of the day.
            binding.timePicker.minute = time() % 60
        }
        binding.progress.isVisible = !shown
        binding.content.isVisible = shown
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Follows the device's 12/24-hour setting. The value is minutes of the day either way.
        binding.timePicker.setIs24HourView(DateFormat.is24HourFormat(requireContext()))
        binding.saveButton.setOnClickListener(RecipeClickListener(9, this))
        // A failed read toasts and leaves. A failed write only toasts and keeps the screen for
        // another try.
        viewModel.onAsync(ClockState::machineValue, uniqueOnly(), onFail = { finishOnHome() })
        viewModel.onAsync(
            ClockState::update,
            uniqueOnly(),
            onFail = { showToast(R.string.setting_failed) },
            onSuccess = { requireActivity().finish() }
        )
    }
}
