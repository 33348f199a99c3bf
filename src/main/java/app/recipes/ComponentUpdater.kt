/*
 * A Runnable that puts one recipe component into the detail fragment. Index 0 fills the first slot
 * and any other index the second: it stores the component, then rebinds that slot's view and
 * launcher with a RecipeStateHandler (1 or 2) that writes later edits back to the same slot.
 */
package app.recipes

import app.recipes.RecipeDetailFragment as RecipeFragment
import de.miritra.melitta.connect.bluetooth.RecipeComponent

class ComponentUpdater(
    private val owner: RecipeFragment,
    private val component: RecipeComponent,
    private val index: Int,
) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                owner.component1 = component
                owner.updateComponent(
                    owner.binding.component1,
                    component,
                    owner.launcher1,
                    RecipeStateHandler(owner, 1)
                )
            }

            else -> {
                owner.component2 = component
                owner.updateComponent(
                    owner.binding.component2,
                    component,
                    owner.launcher2,
                    RecipeStateHandler(owner, 2)
                )
            }
        }
    }
}
