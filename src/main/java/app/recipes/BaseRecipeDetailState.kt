/*
 * Holds the recipe detail screen's state: the screen arguments plus one async result each for the
 * base recipe, machine recipe, related recipes, favorite, save and preparation. Only type is
 * marked to persist across recreation.
 */
package app.recipes

import app.camera.Selectable
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import de.miritra.melitta.connect.bluetooth.MachineRecipe
import de.miritra.melitta.connect.bluetooth.RecipeType
import de.miritra.melitta.connect.service.Favorite

data class BaseRecipeDetailState(
    val id: Int, val directKey: Boolean, val prepareInstantly: Boolean,
    val twoCups: Boolean = false,
    @PersistState val type: RecipeType? = null,
    val baseRecipe: Async<BaseRecipe?> = Uninitialized,
    val machineRecipe: Async<MachineRecipe?> = Uninitialized,
    val relatedRecipes: Async<List<Selectable<BaseRecipe>>> = Uninitialized,
    val favorite: Async<Favorite?> = Uninitialized,
    val save: Async<Unit> = Uninitialized,
    val prepare: Async<Int> = Uninitialized,
) : MavericksState {

    /**
     * Builds the state from the screen arguments, leaving type null and every async field
     * Uninitialized until results are reduced in.
     */
    constructor(idAndFlag: BaseRecipeParams) :
            this(idAndFlag.id, idAndFlag.directKey, idAndFlag.prepareInstantly, idAndFlag.twoCups)
}
