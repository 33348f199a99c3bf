package app.recipes

import app.coffeemachine.data.MachineType
import de.miritra.melitta.connect.bluetooth.MachineRecipe
import de.miritra.melitta.connect.bluetooth.RecipeType
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The machine's fixed recipes, its stored recipes and the direct keys' custom recipes, as the
 * recipe screens and the dashboard read them.
 */
interface RecipeStore {
    /**
     * A Single cannot emit null, so a recipe that cannot be found surfaces as an error.
     */
    fun getRecipe(recipeId: Short): Single<BaseRecipe>

    fun observeMachineRecipe(recipeId: Short, type: RecipeType?): Observable<MachineRecipe>

    fun getRecipesForMachine(coffeeMachineType: MachineType): Single<List<BaseRecipe>>

    fun getDirectKeyRecipe(recipeId: Short): Single<BaseRecipe>

    fun getRecipeForType(recipeType: RecipeType, coffeeMachineType: MachineType): Single<BaseRecipe>
}
