package app.ralvitec

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import de.miritra.melitta.connect.bluetooth.RalviTecConstants

class TemperatureViewModel(
    state: TemperatureState,
    val repository: RalviTecRepository
) : BaseMvRxViewModel<TemperatureState>(state) {

    init {
        repository.readMachineValue(RalviTecConstants.TEMPERATURE.toInt())
            .execute { copy(machineValue = it) }
    }

    companion object :
        MavericksViewModelFactory<TemperatureViewModel, TemperatureState>
        by HiltMavericksViewModelFactory(TemperatureViewModel::class.java)
}
