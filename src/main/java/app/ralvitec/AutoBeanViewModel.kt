/*
 * Reads the rinsing-off register once, at creation, and keeps that read's progress and outcome in
 * machineValue.
 */
package app.ralvitec

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import de.miritra.melitta.connect.bluetooth.RalviTecConstants

/**
 * The rinsing-off screen (BaseFragment): reads register 18, 1 meaning on.
 */
class AutoBeanViewModel(
    state: AutoBeanState,
    val repository: RalviTecRepository
) : BaseMvRxViewModel<AutoBeanState>(state) {

    init {
        // Every value but 1, such as 0 or 2, becomes false; execute stores Loading, then Success
        // or Fail.
        repository.readMachineValue(RalviTecConstants.RINSING_OFF.toInt())
            .map { it == 1 }
            .execute { copy(machineValue = it) }
    }

    companion object :
        MavericksViewModelFactory<AutoBeanViewModel, AutoBeanState>
        by HiltMavericksViewModelFactory(AutoBeanViewModel::class.java)
}
