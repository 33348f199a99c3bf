/*
 * Holds the recipe list screen's state and fills it from the stored machine type. Each machine
 * type the settings repository emits is turned into a recipe-loading Single, and every stage of
 * those loads is reduced into state. The execute helper lets handler objects outside this class
 * push their own Singles into the same state, where the reducer gets the current state and the
 * Async.
 */
package app.recipes

import app.settings.AppSettingsRepository
import app.coffee.menu.DispatchingFunction
import app.db.mapper.RecipeStore as CursorRowMapper2
import app.melitta.sync.ResultMapper
import app.util.flatMapToMaybe
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import de.miritra.melitta.connect.bluetooth.ConnectionRepository
import app.coffeemachine.data.MachineType
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class BaseRecipeListViewModel(
        initialState: BaseRecipeListState,
        val recipeRepository: RecipeStore,
        val connectionRepository: ConnectionRepository,
        val appSettingsRepository: AppSettingsRepository
) : BaseMvRxViewModel<BaseRecipeListState>(initialState) {

    /**
     * Builds instances through Hilt, so the three repositories arrive injected.
     */
    companion object Factory : MavericksViewModelFactory<BaseRecipeListViewModel, BaseRecipeListState>
            by HiltMavericksViewModelFactory(BaseRecipeListViewModel::class.java)

    init {
        /**
         * flatMapSingle merges the loads, so a newer machine type does not cancel a load still
         * running for an older one.
         */
        appSettingsRepository.observeMachineType().flatMapToMaybe()
            .flatMapSingle(ResultMapper<MachineType, Single<List<BaseRecipe>>>(8, DispatchingFunction(4, this)))
            .execute(CursorRowMapper2(0x14) as BaseRecipeListState.(Async<List<BaseRecipe>>) -> BaseRecipeListState)
    }

    /** Runs [source] for the screen's handlers, reducing each of its stages into the state. */
    @JvmName("executeWith")
    fun <T> execute(source: Single<T>, reducer: (Any?, Any?) -> Any?): Disposable =
        source.execute { reducer(this, it) as BaseRecipeListState }
}
