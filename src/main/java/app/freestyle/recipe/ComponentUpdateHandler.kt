/*
 * Stores an edited component at index in the fragment's list, then recomputes the totals and that
 * row's slider limits.
 */
package app.freestyle.recipe

import de.miritra.melitta.connect.bluetooth.RecipeComponent

internal class ComponentUpdateHandler(
    private val fragment: FreestyleRecipeDetailFragment,
    private val index: Int,
) : (RecipeComponent) -> Unit {
    override fun invoke(component: RecipeComponent) {
        fragment.components[index] = component
        fragment.updateTotals()
        fragment.updateSliderLimits(index)
    }
}
