/*
 * Ignores its Boolean input and fetches sync data on the IO scheduler, then passes the data to
 * NotifySyncCompletedFunction. The resulting Single emits COMPLETED once that notification
 * finishes.
 */
package sync.session

import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

internal class FetchSyncDataFunction(private val owner: PersonalSyncTask, private val syncDataId: Long?, private val fullSync: Boolean) : Function<Boolean, Single<CompletionState>> {
    override fun apply(it: Boolean): Single<CompletionState> {
        val completable = owner.syncApiService
            .getSyncData(syncDataId, fullSync)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable(NotifySyncCompletedFunction(
                owner, syncDataId))
        // Errors from the fetch or from a listener reach the subscriber as a Single error, not as
        // COMPLETED.
        return completable.toSingleDefault(CompletionState.COMPLETED)
    }
}
