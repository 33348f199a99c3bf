/*
 * Maps its input for one recipe type. Variant 0 sets the state's type, variant 1 marks the recipes
 * of that type as selected, and any other variant returns the first recipe of that type.
 */
package app.recipes

import app.camera.Selectable
import de.miritra.melitta.connect.bluetooth.RecipeType

class RecipeStateMapper(
    private val variant: Int,
    private val recipeType: RecipeType
) : (Any) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any): Any {
        when (variant) {
            0 -> {
                val state = input as BaseRecipeDetailState
                return state.copy(type = recipeType)
            }

            1 -> {
                val relatedRecipes = input as List<BaseRecipe>
                // Every recipe whose type matches is marked as selected.
                return relatedRecipes.map { Selectable(it, it.type == recipeType) }
            }

            else -> {
                val relatedRecipes = input as List<BaseRecipe>
                // first throws when no recipe has the type.
                return relatedRecipes.first { it.type == recipeType }
            }
        }
    }
}
