package app.preparation

import app.freestyle.recipe.StateReducer
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import io.reactivex.disposables.Disposable

/**
 * Follows the product process the machine runs: each status it reports becomes the progress.
 */
class PreparationViewModel(
    state: PreparationState,
    val preparationRepository: PreparationRepository
) : BaseMvRxViewModel<PreparationState>(state) {

    /**
     * Subscribes at construction, so the state follows each status until the view model is
     * cleared.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        preparationRepository.connectionRepository.observeMachineStatus()
            .map { PreparationProgress(it) }
            // Statuses from before the product process started say nothing about it.
            .skipWhile { it.finished }
            .execute(StateReducer(5) as PreparationState.(Async<PreparationProgress>) -> PreparationState)
    }

    /**
     * The JVM name keeps this method apart from the base class's Disposable.disposeOnClear
     * extension, which has the same JVM signature.
     */
    @JvmName("disposeWithViewModel")
    fun disposeOnClear(disposable: Disposable) = disposable.disposeOnClear()

    companion object Factory : MavericksViewModelFactory<PreparationViewModel, PreparationState>
            by HiltMavericksViewModelFactory(PreparationViewModel::class.java)
}
