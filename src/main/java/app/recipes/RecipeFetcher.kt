/*
 * In mode 0 it yields a Maybe reading the cached machine recipe for recipeId; otherwise it stores
 * the incoming machine recipe in that cache.
 */
package app.recipes

import de.miritra.melitta.connect.bluetooth.MachineRecipe
import io.reactivex.Maybe

class RecipeFetcher(private val recipeManager: RecipeManager, private val recipeId: Short, private val errorCode: Int) :
    (Any?) -> Any? {

    override fun invoke(`object`: Any?): Any? {
        when (this.errorCode) {
            0 -> return Maybe.fromCallable(RecipeLoader(recipeManager, recipeId, 1))
        }

        val recipe = `object` as MachineRecipe
        val recipeMap = recipeManager.recipeMap
        // An existing entry for the id is overwritten.
        recipeMap[recipeId] = recipe
        return Unit
    }
}
