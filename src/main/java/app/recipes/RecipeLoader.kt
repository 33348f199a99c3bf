/*
 * A Callable with two modes. Mode 0 builds a Single of the base recipe for recipeId, from custom
 * recipes or the built-in table; other modes return the manager's cached machine recipe, which may
 * be null.
 */
package app.recipes

import app.coffee.menu.RecipeMapper
import app.melitta.sync.ResultMapper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import de.miritra.melitta.connect.bluetooth.MachineRecipe
import de.miritra.melitta.connect.bluetooth.RecipeType

class RecipeLoader(private val recipeManager: RecipeManager, private val recipeId: Short,
                   private val errorCode: Int) : Callable<Any?> {

    override fun call(): Any? {
        when (this.errorCode) {
            0 -> {
                // Ids from 302 on are looked up among the custom recipes
                if (recipeId >= 302) {
                    val recipe = recipeManager.customRecipeDao.getRecipe(recipeId).subscribeOn(Schedulers.io()).map(ResultMapper<CustomRecipe, RecipeType>(17, RecipeMapper(5)))
                    // Without a custom recipe, the machine recipe stream is subscribed lazily and
                    // its first item is taken; either type is then resolved for the BARISTA_TS
                    // type.
                    return recipe.switchIfEmpty(Observable.defer(RecipeObservableCallable(recipeManager, recipeId, null, 0) as Callable<Observable<MachineRecipe>>).map(ResultMapper<MachineRecipe, RecipeType>(18, RecipeMapper(6))).firstOrError()).flatMap(ResultMapper<RecipeType, Single<BaseRecipe>>(0xb, RecipeLookup(recipeManager, 0)))
                } else
                    return RecipeManager.findBaseRecipe(recipeId)?.let {
                        return Single.just(it)
                    } ?: Single.never<BaseRecipe>()
            }
        }
        return recipeManager.recipeMap[recipeId]
    }
}
