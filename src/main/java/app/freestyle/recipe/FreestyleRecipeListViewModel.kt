/*
 * Builds the recipe list state from two streams. One is a Room query over all freestyle recipes,
 * re-run whenever that table changes. The other is the repository's image-change events. Each
 * latest pair is zipped and reduced into the state's async recipe list.
 */
package app.freestyle.recipe

import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom

import app.camera.NoRequirement
import app.db.mapper.RecipeStore as CursorRowMapper2
import app.recipes.ZipFunction
import app.freestyle.recipe.RecipeListMapper as RepositoryMapper
import app.melitta.sync.ResultMapper

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class FreestyleRecipeListViewModel(state: FreestyleRecipeListState, recipeRepository: RecipeRepository) : BaseMvRxViewModel<FreestyleRecipeListState>(state) {
    /** Reduces the result of this observable into the state with a reducer of the recipe store. */
    private fun Observable<*>.execute(reducer: CursorRowMapper2) = execute { reducer(this, it) as FreestyleRecipeListState }

    /**
     * Lets Mavericks create this view model through Hilt.
     */
    companion object : MavericksViewModelFactory<FreestyleRecipeListViewModel, FreestyleRecipeListState> by HiltMavericksViewModelFactory(FreestyleRecipeListViewModel::class.java)

    init {
        (recipeRepository as FreestyleRecipeRepository).run {
            val statement = RoomSQLiteQuery.acquire("SELECT * FROM FreestyleRecipe ORDER BY name ASC", 0)
            // The observable emits again after each invalidation of the FreestyleRecipe table, and
            // the query runs on the io scheduler.
            val result = RxRoom.createObservable(dao.database, arrayOf("FreestyleRecipe"), FreestyleRecipeQuery(dao, statement, 0))
                .switchMap<Any>(ResultMapper(23, RepositoryMapper(this, 0)))
                .subscribeOn(Schedulers.io())
            // startWith gives combineLatest a first value, because combineLatest emits nothing
            // until both sources have emitted at least once.
            val imageUpdates = changes.startWith(NoRequirement).map<Any>(ResultMapper(21, RepositoryMapper(this, 1)))
            Observable.combineLatest(result, imageUpdates, ZipFunction(CursorRowMapper2(29), 1))
                .execute(CursorRowMapper2(28))
        }
    }
}
