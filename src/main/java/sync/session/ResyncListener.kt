package sync.session

import io.reactivex.Completable

/** Told after a full resync has been stored. */
internal interface ResyncListener {
    /**
     * The returned Completable signals when this listener's own work has ended.
     */
    fun onResyncCompleted(): Completable
}
