package app.logging

import timber.log.Timber

/**
 * Logs the error it is handed; [kind] only tells the call sites apart.
 */
class ErrorLogFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        // A null or non-Throwable argument makes this cast throw.
        Timber.e(error as Throwable)
        return Unit
    }
}
