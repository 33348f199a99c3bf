package app.coffee.menu

import app.freestyle.recipe.FreestyleRecipeDetailState
import app.recipes.BaseRecipeDetailState
import app.util.AppUtils
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

/**
 * State functions of the recipe screens, merged into one class: [kind] picks the function, and
 * the value must be the state that function takes.
 */
class DeviceNameMapper(private val kind: Int) : (Any?) -> Any? {

    /**
     * Kinds 0, 3 to 6 and above 8 throw. Each cast also throws when the value is not the state
     * that kind expects.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        // A started preparation is done with: neither it nor prepare_instantly starts another.
        1 -> (value as BaseRecipeDetailState).copy(prepare = Uninitialized, prepareInstantly = false)
        // The two-cups switch toggles.
        2 -> (value as BaseRecipeDetailState).let { it.copy(twoCups = !it.twoCups) }
        // A new freestyle recipe: there is nothing to load, so the editor starts empty.
        7 -> (value as FreestyleRecipeDetailState).copy(recipe = Success(null))
        // The stored "was ever connected" flag becomes the reason a preparation could not start.
        8 -> AppUtils.wrapNullable(value as Boolean)
        else -> throw IllegalArgumentException("No state function of kind $kind")
    }
}
