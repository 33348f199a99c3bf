package app.recipes

import app.coffeemachine.data.MachineType
import de.miritra.melitta.connect.bluetooth.RecipeType
import io.reactivex.Single
import app.db.mapper.RecipeStore as CursorRowMapper2

class RecipeTypeLoader(
    private val viewModel: BaseRecipeDetailViewModel,
    private val recipeId: Int,
    private val recipeType: RecipeType
) : (MachineType) -> Single<Any> {

    /**
     * Each machine type gives the machine's recipes of the requested type's group (those with its
     * parent). That list is then mapped into Selectable entries.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(machineType: MachineType): Single<Any> {
        val baseRecipe = viewModel.recipeRepository.getRecipeForType(recipeType, machineType)
        return (Single.zip(
            baseRecipe,
            viewModel.recipeRepository.getRecipesForMachine(machineType), ZipFunction(CursorRowMapper2(22), 0)) as Single<Any>)
            .map(RecipeStateMapper(1, recipeType))
    }
}
