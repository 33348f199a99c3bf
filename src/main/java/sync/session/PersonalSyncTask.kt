/*
 * Holds the dependencies and mutable Rx state that the helper Actions and Functions in this
 * package read and reset. FetchSyncDataFunction reads syncApiService, NotifySyncCompletedFunction
 * reads syncCompletedListeners, and ClearSubjectAction sets the two subjects to null.
 */
package sync.session

import de.miritra.melitta.connect.sync.SyncApiService
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.ReplaySubject
import app.sync.SyncCoordinator
import app.sync.SyncRequest
import syncapi.SyncApi
import syncapi.SyncCompletionListener
import syncapi.SyncData

internal class PersonalSyncTask(val persistenceRepository: SyncCoordinator,
                                syncApiService: SyncApiService,
                                val uploaders: Set<SyncDataUploader<SyncModel>>,
                                val syncCompletedListeners: Set<SyncCompletionListener>,
                                val resyncCompletedListeners: Set<ResyncListener>) : SyncRequest {
    /**
     * Exposed through the SyncApi type, which the SyncApiService passed to the constructor must
     * satisfy.
     */
    val syncApiService: SyncApi = syncApiService
    var subscription: Disposable? = null
    var syncDataSubject: ReplaySubject<SyncData>? = null
    var completionSubject: CompletableSubject? = null
}
