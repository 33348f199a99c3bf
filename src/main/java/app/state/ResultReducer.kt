package app.state

import app.freestyle.recipe.FreestyleRecipe
import app.freestyle.recipe.FreestyleRecipeDetailState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import de.miritra.melitta.connect.service.Favorite

/**
 * Reducers of the freestyle editor's results into its state; [kind] selects the field.
 */
@Suppress("UNCHECKED_CAST")
class ResultReducer(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(state: Any?, result: Any?): Any? {
        // This cast throws ClassCastException for any other state, whatever the kind.
        val s = state as FreestyleRecipeDetailState
        return when (kind) {
            // A removed favourite leaves no favourite behind; until then the old one stays.
            24 -> s.copy(favorite = if (result is Success<*>) Success(null) else s.favorite)
            // Unlike kind 24, every result replaces the favourite, loading and failure included.
            25 -> s.copy(favorite = result as Async<Favorite?>)
            26 -> s.copy(recipe = result as Async<FreestyleRecipe?>)
            27 -> s.copy(delete = result as Async<Unit>)
            else -> throw IllegalArgumentException("No reducer of kind $kind")
        }
    }
}
