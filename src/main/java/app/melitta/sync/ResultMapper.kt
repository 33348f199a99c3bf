package app.melitta.sync

import io.reactivex.functions.Function

/**
 * An Rx mapping function over one of the app's function objects: [kind] names the call site, the
 * wrapped function does the work and its result is taken as the type the operator expects.
 */
class ResultMapper<T : Any, R : Any>(@JvmField val kind: Int, @JvmField val function: (Nothing) -> Any?) : Function<T, R> {

    /**
     * Both casts are unchecked; a result of the wrong type shows up only where the downstream uses
     * it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T): R = (function as (T) -> Any?)(value) as R
}
