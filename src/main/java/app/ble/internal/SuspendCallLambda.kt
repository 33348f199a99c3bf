package app.ble.internal

import kotlinx.coroutines.Deferred

// Suspends until the deferred value is available.
suspend fun suspendCallLambda(deferred: Deferred<Any?>): Any?{
   // Rethrows the deferred's exception if it failed, and throws if it was cancelled.
   return deferred.await()
}
