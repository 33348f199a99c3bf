package app.sync.extensions

import app.preparation.ResyncCallable
import io.reactivex.Observable
import personalsync.PersonalSyncTask
import personalsync.SyncRequest

fun SyncRequest.startPersonalSync(): Observable<*> {

    // The sync work is deferred, so nothing runs until the Observable is subscribed. The
    // cast throws if the request is not a PersonalSyncTask.
    return Observable.defer(
        ResyncCallable(this as PersonalSyncTask, false)
    )
}
