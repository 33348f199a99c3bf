package logging

/**
 * The service's log front; its calls carry no message (their text is not in the code), so they
 * log nothing.
 */
object Logging {
    /**
     * Each call passes no message, so Logger drops it without logging.
     */
    fun debug() = Logger.debug()

    fun warning() = Logger.warn()

    fun error() = Logger.error()
}
