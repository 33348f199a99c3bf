/*
 * Holds the async load result of freestyle recipes, uninitialized until the first result arrives.
 */
package app.freestyle.recipe

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class FreestyleRecipeListState(val recipes: Async<List<FreestyleRecipe>> = Uninitialized) : MavericksState {
}
