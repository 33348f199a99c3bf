/*
 * Applies two recipe components to the current state. Variant 0 writes them through
 * WriteRecipeCallable and reduces the outcome into save. Any other variant starts a preparation
 * and reduces the recipe's image resource into prepare. Neither does anything until baseRecipe
 * holds a value.
 */
package app.recipes

import de.miritra.melitta.connect.bluetooth.RecipeComponent
import io.reactivex.Completable

class RecipeActionHandler(
    private val viewModel: BaseRecipeDetailViewModel,
    private val firstComponent: RecipeComponent,
    private val secondComponent: RecipeComponent,
    private val variant: Int,
) : (BaseRecipeDetailState) -> Unit {

    override fun invoke(state: BaseRecipeDetailState) {
        when (variant) {
            0 -> {
                val recipe = state.baseRecipe()
                // Invoking the Async gives null while it is loading, uninitialized or failed.
                recipe ?: return
                with(viewModel) {
                    // Thanks to defer, the write runs only when execute subscribes.
                    Completable.defer(
                        WriteRecipeCallable(
                            recipeRepository as RecipeManager,
                            state.id.toShort(),
                            recipe.type,
                            firstComponent,
                            secondComponent
                        )
                    ).execute { copy(save = it) }
                }
            }

            else -> {
                val recipe = state.baseRecipe()
                recipe ?: return
                with(viewModel) {
                    // The recipe name comes from a string resource through the lazily provided
                    // Context. On completion, toSingleDefault emits the image resource id.
                    preparationRepository.startRecipe(
                        context.get().getString(recipe.nameRes),
                        recipe.type, recipe.key, firstComponent, secondComponent, null, state.twoCups
                    ).toSingleDefault(recipe.imageRes)
                        .execute { copy(prepare = it) }
                }
            }
        }
    }
}
