/*
 * Adapts a two-argument function to RxJava's BiFunction and casts its result by kind: a List,
 * FreestyleRecipe or Pair for known kinds.
 */
package app.recipes

import app.freestyle.recipe.FreestyleRecipe
import io.reactivex.functions.BiFunction

class ZipFunction(val function: (Any?, Any?) -> Any?, val kind: Int): BiFunction<Any, Any, Any> {
    @SuppressWarnings("RedundantVisibilityModifier")
    public override fun apply(argument: Any, other: Any): Any {
        when(kind) {
            0 -> return function.invoke(argument, other) as List<Any?>
            1 -> return function.invoke(argument, other) as List<Any?>
            2 -> return function.invoke(argument, other) as FreestyleRecipe
            5 -> return function.invoke(argument, other) as Pair<*, *>
            6 -> return function.invoke(argument, other) as List<Any?>
            else -> return function.invoke(argument, other)!!
        }
    }
}
