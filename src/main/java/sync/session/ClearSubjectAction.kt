/*
 * Rx Action that resets one subject on the owning task: index 0 clears completionSubject, and
 * every other index clears syncDataSubject.
 */
package sync.session

import io.reactivex.functions.Action

internal class ClearSubjectAction(private val owner: PersonalSyncTask, private val index: Int) : Action {
    override fun run() {
        when (index) {
            0 -> owner.completionSubject = null
            else -> owner.syncDataSubject = null
        }
    }
}
