// Branches of another version dropped from RecipeStore.kt: nothing constructs them and they name
// members that exist nowhere (the freestyle list state's prepareRecipeResult, deleteRecipeResult,
// freestyleRecipes and machineRecipe). Out of the build.
package app.db.mapper

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import app.freestyle.recipe.FreestyleRecipeListState

            /**
             * Each branch replaces one Async field and keeps the rest of the state. p1 must be an
             * Async, or the cast throws.
             */
            23 -> {
                val s = p0 as FreestyleRecipeListState
                val result = p1 as Async<Nothing>
                return s.copy(prepareRecipeResult = result)
            }
            // p1 is ignored; the delete result is always Success(null), while kind 25 stores
            // the result it is given.
            24 -> {
                val s = p0 as FreestyleRecipeListState
                return s.copy(deleteRecipeResult = Success(null))
            }
            25 -> {
                val s = p0 as FreestyleRecipeListState
                val result = p1 as Async<Nothing>
                return s.copy(deleteRecipeResult = result)
            }
            /**
             * Loading and Fail are stored as given, so the list can show them.
             */
            26 -> {
                val s = p0 as FreestyleRecipeListState
                val result = p1 as Async<Nothing>
                return s.copy(freestyleRecipes = result)
            }
            27 -> {
                val s = p0 as FreestyleRecipeListState
                val result = p1 as Async<Nothing>
                return s.copy(machineRecipe = result)
            }
