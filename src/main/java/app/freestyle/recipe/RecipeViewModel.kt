/*
 * Holds the freestyle recipe detail state and connects its repositories to it. On creation it
 * loads the recipe and its favourite when the state has an id; otherwise it only applies a
 * reducer. Action classes such as FavoriteUpdateAction and RecipeConnectionAction read the state
 * through withState and call back into execute, setState and disposeOnClear. Those wrappers let
 * outside classes use the base view model's helpers, and the companion builds instances through
 * Hilt.
 */
package app.freestyle.recipe

import android.content.Context
import app.coffee.menu.DeviceNameMapper
import app.preparation.PreparationRepository
import app.settings.AppSettingsRepository
import app.state.ResultReducer
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.Lazy
import de.miritra.melitta.connect.bluetooth.ConnectionRepository
import de.miritra.melitta.connect.service.FavoriteRepository
import app.camera.Requirement
import com.airbnb.mvrx.Async
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.UUID

class RecipeViewModel(
    state: FreestyleRecipeDetailState,
    val recipeRepository: RecipeRepository,
    val preparationRepository: PreparationRepository,
    val connectionRepository: ConnectionRepository,
    val appSettingsRepository: AppSettingsRepository,
    val favoriteRepository: FavoriteRepository,
    val context: Lazy<Context>
) : BaseMvRxViewModel<FreestyleRecipeDetailState>(state) {

    init {
        val recipeId = state.id
        if (recipeId != null) {
            loadRecipe(recipeId)
        } else {
            // With no id, no repository query starts, and only the reducer DeviceNameMapper(7) is
            // applied to the state.
            setState(DeviceNameMapper(7))
        }
    }

    fun loadRecipe(id: UUID) {
        // Two independent streams start here, and each is reduced by its own ResultReducer, so
        // their results can arrive in either order.
        execute(favoriteRepository.findOneByFreestyleRecipeId(id), ResultReducer(25))
        // The cast requires recipeRepository to be a FreestyleRecipeRepository, or construction
        // throws ClassCastException.
        execute((recipeRepository as FreestyleRecipeRepository).observeById(id), ResultReducer(26))
    }

    /** Reducers lent by other classes, applied to this state. */
    fun setState(reducer: DeviceNameMapper) = setState { reducer(this) as FreestyleRecipeDetailState }

    /**
     * Only mode 0 returns a state here; any other mode returns a Boolean, and the cast throws.
     */
    fun setState(reducer: MatchFreestyleIdAction) = setState { reducer(this) as FreestyleRecipeDetailState }

    /** Runs [source] and reduces its result into the state with [reducer]. */
    fun <T> execute(source: Observable<T>, reducer: ResultReducer) = source.execute { reducer(this, it) as FreestyleRecipeDetailState }

    /**
     * This overload is for sources that only complete and emit no item.
     */
    fun execute(source: Completable, reducer: ResultReducer) = source.execute { reducer(this, it) as FreestyleRecipeDetailState }

    /** Disposes [disposable] when the view model is cleared. */
    @JvmName("disposeOnClearOf")
    fun disposeOnClear(disposable: Disposable) = disposable.disposeOnClear()

    /**
     * The flag is stored in state.twoCups through SetConnectedState.
     */
    fun setConnectedState(twoCups: Boolean) = setState(SetConnectedState(twoCups))

    /** Toggles the favourite, or with [delete] removes the recipe and its favourite. */
    fun favoriteUpdateAction(delete: Boolean) = withState(FavoriteUpdateAction(this, if (delete) 1 else 0))

    /**
     * Prepares [components] on the machine when it is connected; otherwise the result names why not.
     */
    @Suppress("UNCHECKED_CAST")
    fun setPrepare(components: List<RecipeComponent>) = withState { state ->
        connectionRepository.isConnected().firstOrError()
            .flatMap { RecipeConnectionAction(this, state.recipe(), components, state.twoCups)(it) }
            .execute { copy(prepare = it as Async<Requirement<*>>) }
    }

    /**
     * Instances come from Hilt through HiltMavericksViewModelFactory rather than a hand-written
     * factory.
     */
    companion object : MavericksViewModelFactory<RecipeViewModel, FreestyleRecipeDetailState> by HiltMavericksViewModelFactory(RecipeViewModel::class.java)
}
