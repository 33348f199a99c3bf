/*
 * Wraps a converter as a one-argument function. Kind 0 passes a BaseRecipe's recipeId to it and
 * expects a SingleSource back; other kinds defer it on a list's first element.
 */
package app.recipes

import io.reactivex.Maybe
import io.reactivex.SingleSource

class RecipeFunction(val kind: Int, val converter: (Any?) -> Any?) : (Any?) -> Any? {
    @SuppressWarnings("")
    override fun invoke(argument: Any?): Any? {
        when(kind){
            0 -> {
                argument as BaseRecipe
                return converter.invoke (argument.recipeId) as SingleSource<*>
            }
            else -> {
                argument as List<Any>
                // A null converter result makes this Maybe complete empty instead of emitting.
                return Maybe.fromCallable(MachineRecipeTask(converter, 2, argument))
            }
        }
    }
}
