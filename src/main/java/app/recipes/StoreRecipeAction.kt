/*
 * Caches a written recipe in the manager's map under its key, then notifies the subject so streams
 * filtering on that key re-read it.
 */
package app.recipes

import app.util.AppUtils.Companion.wrapNullable
import de.miritra.melitta.connect.bluetooth.MachineRecipe
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.bluetooth.RecipeType

@SuppressWarnings("RedundantVisibilityModifier")
class StoreRecipeAction(val owner: RecipeManager, val directKey: Short, val type: RecipeType, val component1: RecipeComponent, val component2: RecipeComponent) : () -> Unit {
    override fun invoke() {
        val owner = owner
        val type = type
        val component1 = component1
        val component2 = component2
        val directKey = directKey
        owner.recipeMap.put(
            directKey,
            MachineRecipe(
                directKey,
                type,
                component1,
                component2
            )
        )
        // This must follow the put, because listeners read recipeMap when notified and would
        // otherwise see the previous entry.
        owner.subject.onNext(wrapNullable(directKey))
    }
}
