package app.recipes

import app.coffeemachine.data.MachineType
import de.miritra.melitta.connect.bluetooth.RecipeType
import io.reactivex.Single

class RecipeTypeLoader(
    private val viewModel: BaseRecipeDetailViewModel,
    private val recipeId: Int,
    private val recipeType: RecipeType
) : (MachineType) -> Single<Any> {

    /**
     * Each machine type gives a list with the requested recipe first and the machine's recipes
     * after it. That list is then mapped into Selectable entries.
     */
    override fun invoke(machineType: MachineType): Single<Any> {
        val baseRecipe = viewModel.recipeRepository.getRecipe(recipeId.toShort())
        return Single.zip(
            baseRecipe,
            viewModel.recipeRepository.getRecipesForMachine(machineType), { recipe, rel -> listOf(recipe) + rel })
            .map(RecipeStateMapper(1, recipeType))
    }
}
