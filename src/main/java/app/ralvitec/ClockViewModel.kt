/*
 * Reads the clock register once, at creation, keeping the read's Loading, Success or Fail in
 * machineValue.
 */
package app.ralvitec

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import de.miritra.melitta.connect.bluetooth.RalviTecConstants

class ClockViewModel(
    state: ClockState,
    val repository: RalviTecRepository
) : BaseMvRxViewModel<ClockState>(state) {

    init {
        // A Fail here makes ClockFragment show the failure toast and close the activity.
        repository.readMachineValue(RalviTecConstants.CLOCK.toInt())
            .execute { copy(machineValue = it) }
    }

    companion object :
        MavericksViewModelFactory<ClockViewModel, ClockState>
        by HiltMavericksViewModelFactory(ClockViewModel::class.java)
}
