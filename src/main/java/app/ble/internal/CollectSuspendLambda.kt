package app.ble.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects this flow into the given collector.
suspend fun <T> Flow<T>.collectLambda(collector: FlowCollector<T>) {
   // Suspends until the flow completes, rethrowing any failure it raises.
   collect(collector)
}
