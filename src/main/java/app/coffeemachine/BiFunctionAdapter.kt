package app.coffeemachine

import io.reactivex.functions.BiFunction

/**
 * An Rx BiFunction over one of the app's two-argument function objects, typed as its caller needs
 * it; [kind] only tells the call sites apart.
 */
class BiFunctionAdapter<T1 : Any, T2 : Any, R : Any>(
    private val function: (Nothing, Nothing) -> Any?,
    @JvmField val kind: Int,
) : BiFunction<T1, T2, R> {
    /**
     * The casts are unchecked, so a mismatched function or result fails only when apply runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(first: T1, second: T2): R = (function as (T1, T2) -> Any?)(first, second) as R
}
