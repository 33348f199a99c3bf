/*
 * On creation, subscribes to the manual file stream and stores every loading, success or failure
 * in ManualState.ePub; Hilt's Mavericks factory builds it.
 */
package app.manual.viewer

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory

class ManualViewModel(
    state: ManualState,
    manualRepository: ManualSource
) : BaseMvRxViewModel<ManualState>(state) {

    companion object : MavericksViewModelFactory<ManualViewModel, ManualState> by hiltMavericksViewModelFactory()

    init {
        manualRepository.observeManualFile()
            .execute { copy(ePub = it) }
    }

}
