package syncapi

import io.reactivex.Completable

/** Told after a sync run's data has been stored. */
internal interface SyncCompletionListener {
    /**
     * Receives the same response whose data was just stored.
     */
    fun onSyncCompleted(syncData: SyncData): Completable
}
