package logging

import timber.log.Timber

/**
 * The app's log front over Timber. Calls without a message (their text is not in the code) log
 * nothing.
 */
object Logger {
    /**
     * Returns the object itself, so callers of tree reach these same methods.
     */
    val tree: Logger get() = this

    fun debug(message: String? = null) { message?.let { Timber.d(it) } }

    fun verbose(message: String? = null) { message?.let { Timber.v(it) } }

    fun warn(message: String? = null) { message?.let { Timber.w(it) } }

    fun error(message: String? = null) { message?.let { Timber.e(it) } }

    /**
     * Always logs at debug level.
     */
    fun log(message: String) = debug(message)

    /** A trace of values; the code gives it no message, so nothing is logged. */
    fun t(vararg values: Any?) = Unit
}
