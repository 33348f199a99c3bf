/*
 * Defers a ResyncCallable over this request, cast to PersonalSyncTask, until the returned
 * Observable is subscribed.
 */
package app.sync.extensions

import app.preparation.ResyncCallable
import io.reactivex.Observable
import app.sync.SyncRequest
import sync.session.PersonalSyncTask

fun SyncRequest.startPersonalSync(): Observable<*> {

    return Observable.defer(
        ResyncCallable(this as PersonalSyncTask, false)
    )
}
