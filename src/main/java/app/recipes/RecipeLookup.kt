/*
 * Mode 0 resolves a recipe type for the BARISTA_TS machine; other modes read the recipe with that
 * id over Bluetooth and pass each success to a caching RecipeFetcher.
 */
package app.recipes

import app.coffeemachine.data.MachineType
import app.melitta.sync.ConsumerAdapter
import de.miritra.melitta.connect.bluetooth.RecipeType

class RecipeLookup(private val recipeManager: RecipeManager, private val errorCode: Int) : (Any?) -> Any? {

    override fun invoke(`object`: Any?): Any? {
        when (this.errorCode) {

            0 -> return recipeManager.getRecipeForType(`object` as RecipeType, MachineType.BARISTA_TS)
        }
        val recipeId = `object` as Short
        return recipeManager.bluetooth.readRecipe(recipeId).doOnSuccess(ConsumerAdapter(3, RecipeFetcher(recipeManager, recipeId, 1)))
    }
}
