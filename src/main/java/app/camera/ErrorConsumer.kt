/*
 * Handles RxJava errors: undeliverable wrappers are unwrapped recursively, null-pointer and
 * illegal-argument errors go to the current thread's uncaught handler, and all other errors are
 * dropped.
 */
package app.camera

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer

class ErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        when (t) {
            is UndeliverableException -> accept(t.cause!!)
            is NullPointerException, is IllegalArgumentException -> {
                val currentThread = Thread.currentThread()
                currentThread.uncaughtExceptionHandler?.uncaughtException(currentThread, t)
            }
            else -> {
            }
        }
    }
}
