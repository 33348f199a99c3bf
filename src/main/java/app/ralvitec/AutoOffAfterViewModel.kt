/*
 * Starts two machine reads as soon as the view model is created. Each result is converted to Int,
 * and execute publishes its Loading, Success or Fail state; the fragment reacts to machineValue.
 */
package app.ralvitec

import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory

class AutoOffAfterViewModel(
    state: AutoOffAfterState,
    val ralviTecRepository: RalviTecRepository
) : BaseMvRxViewModel<AutoOffAfterState>(state) {

    init {
        // Both values are read straight from the machine over Bluetooth
        val bluetoothRepository = (ralviTecRepository as BluetoothRalviTecRepository).bluetoothRepository
        bluetoothRepository.readNumericalValue(13.toShort())
            .map { value -> value.toInt() }
            .execute { copy(machineValue = it) }
        bluetoothRepository.readVersion()
            .map { version -> version.toInt() }
            .execute { copy(limited = it) }
    }

    companion object :
        MavericksViewModelFactory<AutoOffAfterViewModel, AutoOffAfterState>
        by HiltMavericksViewModelFactory(AutoOffAfterViewModel::class.java)
}
