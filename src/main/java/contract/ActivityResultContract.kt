package contract

import Q.l_2
import android.content.Context
import android.content.Intent

/**
 * Maps an input of type [I] to an [Intent], and a returned [Intent] with its result code
 * to an output of type [O].
 */
abstract class ActivityResultContract<I : Any?, O : Any?> {
    /**
     * Creates the intent for the given [input].
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Converts the returned [intent] and [resultCode] into an output.
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    /**
     * Returns null unless overridden.
     */
    open fun getSynchronousResult(context: Context, input: I): l_2? = null
}
