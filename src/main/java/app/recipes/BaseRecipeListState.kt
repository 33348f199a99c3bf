/*
 * Screen state: the async recipe list and the async result of opening a recipe.
 */
package app.recipes

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class BaseRecipeListState(
        val recipes: Async<List<BaseRecipe>> = Uninitialized,
        val open: Async<Pair<Boolean?, Short>> = Uninitialized
) : MavericksState
