/*
 * A user's stored recipe for a direct key, with both components and a lastChange value;
 * toMachineRecipe drops lastChange for the machine form.
 */
package app.recipes

import de.miritra.melitta.connect.bluetooth.MachineRecipe
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.bluetooth.RecipeType

data class CustomRecipe(
    val directKeyId: Short,
    val type: RecipeType,
    val component1: RecipeComponent,
    val component2: RecipeComponent,
    val lastChange: Long
) {
    fun toMachineRecipe() = MachineRecipe(directKeyId, type, component1, component2)
}
