package app.melitta.sync

import io.reactivex.functions.Consumer

/**
 * An Rx Consumer that hands each value to [function]; [kind] only tells the callers apart.
 */
class ConsumerAdapter(
    @JvmField val kind: Int,
    private val function: (Any?) -> Any?,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function(value)
    }
}
