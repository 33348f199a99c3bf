/*
 * Builds the Completable that writes a recipe to the machine and caches it in the manager's map
 * through StoreRecipeAction. Keys from 302 on are also stored in the database first.
 */
package app.recipes

import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.bluetooth.RecipeType
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

class WriteRecipeCallable(val owner: RecipeManager, val directKey: Short, val type: RecipeType, val component1: RecipeComponent, val component2: RecipeComponent) : Callable<Completable>{
    @SuppressWarnings("RedundantVisibilityModifier")
    public override fun call(): Completable {
        val owner = owner
        val directKey = directKey
        val type = type
        val component1 = component1
        val component2 = component2
        val observable = owner.bluetooth.writeRecipe(directKey, type, null, component1, component2)
        val storeRecipeAction = StoreRecipeAction(
            owner,
            directKey,
            type,
            component1,
            component2
        )
        // keys from 302 on are custom recipes that are also kept in the database
        return if (directKey >= 302) {
            val recipe = CustomRecipe(
                directKeyId = directKey,
                type = type,
                component1 = component1,
                component2 = component2,
                lastChange = System.currentTimeMillis()
            )
            owner.customRecipeDao.insert(recipe)
                .doOnComplete(InvokeAction(storeRecipeAction, 0))
                .subscribeOn(Schedulers.io())
                .andThen(observable)
        } else {
            // Below 302 the map is updated only after the machine write completes, and not at all
            // if it fails.
            observable.doOnComplete(InvokeAction(storeRecipeAction, 1))
        }
    }
}
