package app.recipes

import timber.log.Timber

/** Logs the message, built only when a tree is planted, at debug level. */
fun d(message: () -> String) {
    // With no tree planted, message() is never invoked, so the message lambda must not be relied
    // on for side effects.
    if (Timber.treeCount > 0) Timber.d(message())
}
