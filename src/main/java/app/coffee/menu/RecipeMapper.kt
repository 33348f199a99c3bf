package app.coffee.menu

import app.recipes.CustomRecipe
import de.miritra.melitta.connect.bluetooth.MachineRecipe

/**
 * The recipe type of a stored recipe: kind 5 reads a direct key's custom recipe, any other kind
 * a recipe read from the machine.
 */
class RecipeMapper(private val kind: Int) : (Any?) -> Any? {

    /**
     * Only kind 5 is special. Every other kind, unknown ones included, expects a MachineRecipe.
     */
    override fun invoke(recipe: Any?): Any? = when (kind) {
        5 -> (recipe as CustomRecipe).type
        else -> (recipe as MachineRecipe).type
    }
}
