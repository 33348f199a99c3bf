package app.melitta.sync

import io.reactivex.functions.Function

/**
 * An Rx mapping function that hands each value to [function]; [kind] names the place it is used.
 */
class ResultMapper(val kind: Int, val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(value: Any): Any? = function(value)
}
