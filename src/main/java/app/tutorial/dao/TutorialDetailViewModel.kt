package app.tutorial.dao

import factory.ViewModelDelegate
import app.ble.internal.BaseViewModel
import mavericks.MavericksViewModelFactory

class TutorialDetailViewModel(
    state: TutorialDetailState,
    tutorialRepository: TutorialRepository
) : BaseViewModel<TutorialDetailState>(state) {
    companion object : MavericksViewModelFactory<TutorialDetailViewModel, TutorialDetailState> by ViewModelDelegate(
        TutorialDetailViewModel::class.java
    )

    /**
     * Both loads use the same id and each updates only its own field, so their results may arrive
     * in either order.
     */
    init {
        tutorialRepository.get(state.id).execute { copy(tutorial = it) }
        tutorialRepository.getTutorialSteps(state.id).execute { copy(steps = it) }
    }
}
