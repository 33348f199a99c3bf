/*
 * Holds the state of one select: a parameter, the function slots it was built with, the current
 * result and a clause index. dispose releases the result only if it is a SelectRegistration or a
 * Disposable. invokeEndClause calls the exception-handling slot as a two-argument function.
 */
package app.coroutine

import coroutines.Disposable
import dispatch.SelectRegistration
import kotlin.coroutines.Continuation

class SelectInstance(
    owner: ResultOwner,
    val param: Any?,
    val block: Function3<Any?, Any?, Any?, Any?>,
    val processResultFunc: Function3<Any?, Any?, Any?, Any?>,
    handleExceptionFunc: Any?,
    val clauses: Function3<Any?, Any?, Any?, Any?>
) {
    var result: Any? = null
    val owner: SelectOwner = owner
    val handleExceptionFunc: Any? = handleExceptionFunc
    /**
     * -1 until a clause index is assigned; dispose passes it unchanged to unregister.
     */
    var index = -1

    fun dispose() {
        when (val item = result) {
            is SelectRegistration -> item.unregister(index, owner.operation)
            is Disposable -> item.dispose()
        }
    }

    fun invokeEndClause(continuation: Continuation<Any?>, param: Any?): Any? {
        val endClause = handleExceptionFunc
        @Suppress("UNCHECKED_CAST")
        return (endClause as Function2<Any?, Continuation<Any?>, Any?>).invoke(param, continuation)
    }
}
