/*
 * Loads all tutorials once when the view model is built and mirrors the stream's progress in
 * TutorialListState. Instances are created through a Hilt-backed factory.
 */
package app.tutorial.dao

import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import io.reactivex.schedulers.Schedulers

class TutorialListViewModel(state: TutorialListState, tutorialRepository: TutorialRepository) :
    BaseMvRxViewModel<TutorialListState>(state) {

    init{
        // execute wraps each step as Loading, Success or Fail, so the state follows the whole
        // query, including errors.
        tutorialRepository.getAll().subscribeOn(Schedulers.io()).execute {
            copy(tutorials = it)
        }
    }

    /**
     * Delegates both initial state and creation to the Hilt factory and casts its results.
     */
    companion object : MavericksViewModelFactory<TutorialListViewModel, TutorialListState> {
        private val factory = HiltMavericksViewModelFactory(TutorialListViewModel::class.java)

        override fun initialState(viewModelContext: ViewModelContext) =
            (factory.initialState(viewModelContext) as TutorialListState?)

        override fun create(viewModelContext: ViewModelContext, state: TutorialListState): TutorialListViewModel =
            (factory.create(viewModelContext, state) as TutorialListViewModel)
    }
}
