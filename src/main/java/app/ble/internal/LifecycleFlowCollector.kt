/*
 * Runs RepeatOnLifecycleBlock in a fresh coroutineScope, so its producer coroutine is a child and
 * invoke returns only after the loop and producer finish.
 */
package app.ble.internal

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LifecycleFlowCollector(private val owner: LifecycleOwner, private val block: Flow<Any?>) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(upstream: FlowCollector<Any?>) {
        coroutineScope {
            RepeatOnLifecycleBlock(owner, upstream, block).invoke(this)
        }
    }
}
