package app.ralvitec

import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.databinding.FragmentTemperatureBinding
import de.miritra.utils.binding.BindingFragment

/**
 * The temperature screen; its content shows unless an update is running.
 */
class TemperatureFragment :
    BindingFragment<FragmentTemperatureBinding>(FragmentTemperatureBinding::inflate), MavericksView {

    val viewModel: TemperatureViewModel by fragmentViewModel()

    override fun invalidate() {
        withState(viewModel) { SettingsStateHandler(6, this)(it) }
    }

    companion object {
        /** The properties the fragment delegates (the dialog listeners load the class by it). */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(TemperatureFragment::viewModel)
    }
}
