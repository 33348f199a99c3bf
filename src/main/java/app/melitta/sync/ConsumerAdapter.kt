package app.melitta.sync

import io.reactivex.functions.Consumer

/**
 * An Rx consumer over one of the app's function objects: [kind] names the call site, the wrapped
 * function takes each value.
 */
class ConsumerAdapter<T : Any>(@JvmField val kind: Int, @JvmField val function: (Nothing) -> Any?) : Consumer<T> {

    /**
     * The cast isn't checked; a function that can't take T fails only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: T) {
        (function as (T) -> Any?)(value)
    }
}
