/*
 * Reads the temperature register once, at creation, and writes a chosen Temperature as its numeric
 * value through the repository's Bluetooth link; the write's Loading, Success or Fail lands in
 * update, which TemperatureFragment watches to close or toast.
 */
package app.ralvitec

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import de.miritra.melitta.connect.bluetooth.RalviTecConstants
import de.miritra.melitta.connect.bluetooth.Temperature

class TemperatureViewModel(
    state: TemperatureState,
    val repository: RalviTecRepository
) : BaseMvRxViewModel<TemperatureState>(state) {

    init {
        // The read is stored through StateReducer(5), cast to the reducer type execute takes for
        // this state.
        @Suppress("UNCHECKED_CAST")
        repository.readMachineValue(RalviTecConstants.TEMPERATURE.toInt())
            .execute(StateReducer(5) as TemperatureState.(Async<Int>) -> TemperatureState)
    }

    /** Writes the temperature to register 22. */
    fun writeNewValue(temperature: Temperature) {
        (repository as RalviTecGateway).bluetoothRepository
            .writeNumericalValue(RalviTecConstants.TEMPERATURE, temperature.value.toInt())
            .execute { copy(update = it) }
    }

    companion object :
        MavericksViewModelFactory<TemperatureViewModel, TemperatureState>
        by HiltMavericksViewModelFactory(TemperatureViewModel::class.java)
}
