/*
 * Forwards flow values to the collector only while the owner is started, and re-emits the latest
 * held value on each start. An observer feeds start and stop flags into a conflated channel, and
 * the flow is pumped into a producer channel. A select loop handles whichever is ready first until
 * destroy or flow completion.
 */
package app.ble.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.selects.select

class RepeatOnLifecycleBlock(private val owner: LifecycleOwner, private val block: FlowCollector<Any?>, private val flow: Flow<Any?>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val lifecycle: Lifecycle = owner.lifecycle
        // Conflated, so if several events arrive between rounds, only the newest is seen.
        val startedChannel = Channel<Boolean>(Channel.CONFLATED)
        val lifecycleTracker = LifecycleStateObserver(startedChannel)
        lifecycle.addObserver(lifecycleTracker)
        startedChannel.invokeOnClose { lifecycle.removeObserver(lifecycleTracker) }
        val flowChannel = scope.produce<Any?> { flow.collect { send(it) } }
        // Returned by a select round that has nothing to emit.
        val token = Any()
        val startedRef = Ref.ObjectRef<Any?>()
        // Starts as token, so a start before any flow value emits nothing.
        val stateValue = Ref.ObjectRef<Any?>().apply { element = token }
        val finishedRef = Ref.BooleanRef()
        while (!finishedRef.element) {
            // Waits for either a lifecycle change or a new value from the flow.
            val next = select<Any?> {
                startedChannel.onReceiveCatching { result ->
                    val started = result.getOrNull()
                    // Booleans are never null, so null means onDestroy closed the channel.
                    if (started == null) {
                        flowChannel.cancel()
                        finishedRef.element = true
                        token
                    } else {
                        startedRef.element = started
                        // Example: value v arrives while stopped and is only stored. The next
                        // start returns v here, so it is emitted then.
                        if (started) stateValue.element else token
                    }
                }
                flowChannel.onReceiveCatching { result ->
                    if (result.isClosed) {
                        finishedRef.element = true
                        token
                    } else {
                        SelectLatestContinuation(stateValue, startedRef, token).invoke(result.getOrNull())
                    }
                }
            }
            if (next != token) {
                block.emit(next)
            }
        }
    }
}
