/*
 * Display data for a recipe: id, icon, image and name resources, type, key and parent id.
 */
package app.recipes

import de.miritra.melitta.connect.bluetooth.RecipeKey
import de.miritra.melitta.connect.bluetooth.RecipeType

data class BaseRecipe(
    val recipeId: Short,
    val iconRes: Int,
    val imageRes: Int,
    val nameRes: Int,
    val type: RecipeType,
    val key: RecipeKey,
    val parentId: Short
)
