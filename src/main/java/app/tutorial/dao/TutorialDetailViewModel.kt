/*
 * Loads one tutorial and its steps for the id held in state, and stores each load's progress and
 * result back in that state.
 */
package app.tutorial.dao

import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory

class TutorialDetailViewModel(
    state: TutorialDetailState,
    tutorialRepository: TutorialRepository
) : BaseMvRxViewModel<TutorialDetailState>(state) {
    /**
     * Delegates creation to Hilt, which supplies the repository argument.
     */
    companion object : MavericksViewModelFactory<TutorialDetailViewModel, TutorialDetailState> by HiltMavericksViewModelFactory(
        TutorialDetailViewModel::class.java
    )

    init {
        /**
         * execute subscribes and copies Loading, Success or Fail into the matching field; the two
         * loads run independently.
         */
        tutorialRepository.get(state.id).execute { copy(tutorial = it) }
        tutorialRepository.getTutorialSteps(state.id).execute { copy(steps = it) }
    }
}
