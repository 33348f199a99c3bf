package app.ralvitec

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.bluetooth.Temperature
import de.miritra.melitta.connect.databinding.FragmentTemperatureBinding
import de.miritra.utils.binding.BindingFragment

/**
 * The temperature screen: the machine's brewing temperature (register 22) as one of three options,
 * saved back to register 22. Its content shows unless the read failed or an update is running.
 */
class TemperatureFragment :
    BindingFragment<FragmentTemperatureBinding>(FragmentTemperatureBinding::inflate), MavericksView {

    val viewModel: TemperatureViewModel by fragmentViewModel()

    override fun invalidate() {
        withState(viewModel) {
            SettingsStateHandler(6, this)(it)
            val value = it.machineValue
            // The group is checked only from a successful read. Otherwise it keeps its last check.
            if (value is Success) {
                // toByte keeps the low 8 bits, so 256 would read as 0. The when covers every
                // Temperature, so it needs no else.
                binding.temperatureGroup.check(when (Temperature.fromValue(value().toByte())) {
                    Temperature.COLD -> R.id.temperatureLow
                    Temperature.NORMAL -> R.id.temperatureNormal
                    Temperature.HIGH -> R.id.temperatureHigh
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.saveButton.setOnClickListener {
            // Low and high map explicitly. Normal, or no checked button (-1), saves NORMAL.
            viewModel.writeNewValue(when (binding.temperatureGroup.checkedRadioButtonId) {
                R.id.temperatureLow -> Temperature.COLD
                R.id.temperatureHigh -> Temperature.HIGH
                else -> Temperature.NORMAL
            })
        }
        // A failed write toasts and keeps the screen. A success closes it.
        viewModel.onAsync(
            TemperatureState::update,
            uniqueOnly(),
            onFail = { showToast(R.string.setting_failed) },
            onSuccess = { requireActivity().finish() }
        )
    }

    companion object {
        /** The properties the fragment delegates (the dialog listeners load the class by it). */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(TemperatureFragment::viewModel)
    }
}
