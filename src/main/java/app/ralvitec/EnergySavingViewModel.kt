/*
 * Loads the energy-saving setting as soon as the view model is built, and keeps it in
 * EnergySavingState.
 */
package app.ralvitec

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class EnergySavingViewModel @AssistedInject constructor(
@Assisted state: EnergySavingState,
    val ralviTecRepository: RalviTecRepository,

    ) : BaseMvRxViewModel<EnergySavingState>(state) {

    /**
     * The Hilt factory lets fragmentViewModel create this view model with the repository injected.
     */
    companion object: MavericksViewModelFactory<EnergySavingViewModel, EnergySavingState> by hiltMavericksViewModelFactory()

    init {
        /**
         * execute stores Loading, then Success or Fail, in machineValue.
         */
        ralviTecRepository.readMachineValue(id = 12)
            .map(EnergySavingMapping())
            .execute { copy(machineValue = it) }
    }
}
