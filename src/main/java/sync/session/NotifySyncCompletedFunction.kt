/*
 * Turns fetched sync data into a Completable. An ActionTask first runs with the owner, the data
 * and the id, and then every registered completion listener is notified.
 */
package sync.session

import app.melitta.sync.ActionTask
import io.reactivex.Completable
import io.reactivex.functions.Function
import syncapi.SyncCompletionListener
import syncapi.SyncData

internal class NotifySyncCompletedFunction(private val owner: PersonalSyncTask, private val syncDataId: Long?) : Function<SyncData, Completable> {
    override fun apply(syncData: SyncData): Completable {
        val callback = Completable.fromAction(ActionTask(
            owner,
            syncData,
            syncDataId,
            2
        ))
        val transformation: (SyncCompletionListener) -> Completable = { it.onSyncCompleted(syncData) }
        val transform = owner.syncCompletedListeners.map(transformation)
        // Listeners start only after the callback completes, and they run merged; with no
        // listeners the merge completes at once, and any failure fails the whole chain.
        return callback.andThen(Completable.merge(transform))
    }
}
