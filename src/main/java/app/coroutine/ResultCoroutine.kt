/*
 * Computes a result for a ResultOwner and resumes the owner's continuation with it. The result is
 * created when owner.state is a SelectInstance and fetched otherwise. Anything thrown resumes the
 * continuation with the error instead. When the continuation's context holds a Dispatcher, both
 * outcomes resume through dispatcher-aware calls; without one they use plain resumeWith.
 */
package app.coroutine

import coroutines.CompletedWithError
import coroutines.Dispatcher
import coroutines.Scope
import dispatch.DispatchedDelegate

class ResultCoroutine(private val owner: ResultOwner) {

    suspend operator fun invoke(scope: Scope) {
        val result = try {
            if (owner.state is SelectInstance) {
                owner.createResult()
            } else {
                owner.fetchResult()
            }
        } catch (e: Throwable) {
            val continuation = owner.continuation
            val dispatcher = continuation.context[Dispatcher.Key]
            if (dispatcher != null) {
                val delegate = continuation.delegate as? DispatchedDelegate
                // Mode 4 resumes in place when the delegate already runs on this dispatcher.
                continuation.resumeImpl(
                    CompletedWithError(e, false),
                    if (delegate?.dispatcher === dispatcher) 4 else continuation.resumeMode,
                    null
                )
            } else {
                continuation.resumeWith(Result.failure(e))
            }
            // Returning here keeps the success path below from resuming the same continuation a
            // second time.
            return
        }
        val continuation = owner.continuation
        val dispatcher = continuation.context[Dispatcher.Key]
        if (dispatcher != null) {
            continuation.resumeUndispatched(dispatcher, result)
        } else {
            continuation.resumeWith(Result.success(result))
        }
    }
}
