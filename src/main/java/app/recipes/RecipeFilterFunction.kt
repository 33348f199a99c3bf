/*
 * A recipe-id matcher whose mode, errorCode, picks how the input is compared with recipe. Modes 2
 * to 4 defer to the Bluetooth repository's matchers per value type, and mode 0 only pairs a
 * Boolean with the id.
 */
package app.recipes

import app.camera.Requirement
import app.util.valueOrNull
import de.miritra.melitta.connect.bluetooth.AlphanumericValue
import de.miritra.melitta.connect.bluetooth.BluetoothRepositoryImpl
import de.miritra.melitta.connect.bluetooth.MachineRecipe
import de.miritra.melitta.connect.bluetooth.NumericalValue

private typealias RecipeEvent = Requirement<*>

class RecipeFilterFunction(private val recipe: Short, private val errorCode: Int) : (Any?) -> Any? {

    override fun invoke(`object`: Any?): Any? = when (this.errorCode) {

        0 -> Pair(`object` as Boolean, recipe)
        1 -> {
            val event = `object` as RecipeEvent
            // An event without a value matches every recipe; with recipe 7, a value of 7 matches
            // and 8 does not.
            if (event.valueOrNull() == null) true else (event.valueOrNull() as Short?) == recipe
        }
        2 -> BluetoothRepositoryImpl.matchesAlphanumericId(recipe, `object` as AlphanumericValue)
        3 -> BluetoothRepositoryImpl.matchesRecipeId(recipe, `object` as MachineRecipe)
        4 -> BluetoothRepositoryImpl.matchesNumericalId(recipe, `object` as NumericalValue)
        else -> {
            val event = `object` as RecipeEvent
            if (event.valueOrNull() == null) true else (event.valueOrNull() as Short?) == recipe
        }
    }
}
