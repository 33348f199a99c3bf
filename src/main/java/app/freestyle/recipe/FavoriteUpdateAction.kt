/*
 * Applies a favourite change to the freestyle recipe detail state and is run by RecipeViewModel
 * through withState. With action 0 it either saves a new favorite for the loaded recipe or removes
 * the existing one, and the removal result is reduced into the state. Any other action removes the
 * favorite by freestyle id and then deletes the recipe. Subscriptions that are started without a
 * reducer are tied to the view model's clear through disposeOnClear.
 */
package app.freestyle.recipe

import app.state.ResultReducer
import de.miritra.melitta.connect.service.Favorite
import java.util.UUID

class FavoriteUpdateAction(
    val viewModel: RecipeViewModel,
    val action: Int
) : (FreestyleRecipeDetailState) -> Unit {
    override fun invoke(state: FreestyleRecipeDetailState) {
        when (action) {
            0 -> {
                // The favorite is read once, so the save branch and the removal branch below both
                // see the same snapshot of the state.
                val favorite = state.favorite()
                // Without a favorite the loaded recipe is saved as one, otherwise the favorite is removed
                if (favorite == null && state.recipe() != null) {
                    viewModel.favoriteRepository.save(
                        Favorite(
                            UUID.randomUUID(),
                            null,
                            state.recipe()!!.id
                        )
                    ).subscribe()
                        .also { viewModel.disposeOnClear(it) }
                    // Returning here keeps a freshly saved favorite from reaching the removal
                    // check in the same call.
                    return
                }
                if (favorite != null) viewModel.execute(viewModel.favoriteRepository.remove(favorite), ResultReducer(24))
            }
            else -> {
                // When state.id is null neither the favorite nor the recipe is touched.
                state.id?.let {
                    viewModel.favoriteRepository.removeByFreestyleId(it)
                        .subscribe()
                        .also { d -> viewModel.disposeOnClear(d) }

                    // The cast throws ClassCastException if recipeRepository is any other
                    // implementation.
                    viewModel.execute(
                        (viewModel.recipeRepository as FreestyleRecipeRepository).delete(it),
                        ResultReducer(27)
                    )
                }
            }
        }
    }

}
