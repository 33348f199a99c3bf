package app.ralvitec

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import de.miritra.melitta.connect.bluetooth.RalviTecConstants

/**
 * The switch-off time screen. Writes cast the repository to RalviTecGateway, so it must implement
 * both. 22:30 is written as 1350.
 */
class AutoOffWhenViewModel(
    state: AutoOffWhenState,
    val ralviTecRepository: RalviTecRepository
) : BaseMvRxViewModel<AutoOffWhenState>(state) {

    init {
        // Only a read value replaces the time; while loading or after a failure it stays.
        ralviTecRepository.readMachineValue(RalviTecConstants.AUTO_OFF_WHEN.toInt())
            .execute { copy(autoOffMachineValue = it() ?: autoOffMachineValue) }
    }

    /** Writes the switch-off time, in minutes of the day, to register 14. */
    fun setAutoOffWhen(minutes: Int) {
        (ralviTecRepository as RalviTecGateway).bluetoothRepository
            .writeNumericalValue(RalviTecConstants.AUTO_OFF_WHEN, minutes)
            .execute { copy(message = it) }
    }

    companion object :
        MavericksViewModelFactory<AutoOffWhenViewModel, AutoOffWhenState>
        by HiltMavericksViewModelFactory(AutoOffWhenViewModel::class.java)
}
