package app.settings

import io.reactivex.functions.Function

/**
 * An Rx Function over one of the app's function objects, typed as its caller needs it; [kind]
 * only tells the call sites apart.
 */
class FunctionAdapter<T : Any, R : Any>(
    @JvmField val kind: Int,
    private val function: (Nothing) -> Any?,
) : Function<T, R> {
    /**
     * Both casts are unchecked: a wrong T fails inside function, and a wrong R fails only where
     * the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T): R = (function as (T) -> Any?)(value) as R
}
