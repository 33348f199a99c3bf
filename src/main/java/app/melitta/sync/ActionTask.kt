package app.melitta.sync

import io.reactivex.functions.Action
import sync.session.PersonalSyncTask
import syncapi.SyncData

/**
 * Stores a sync run's data through the task's coordinator (kind 2, the one the sync builds):
 * [syncDataId] is the `since` the data was fetched with, null for a full sync.
 */
internal class ActionTask(
    private val owner: PersonalSyncTask,
    private val syncData: SyncData,
    private val syncDataId: Long?,
    private val kind: Int
) : Action {
    override fun run() {
        // syncDataId is passed on as is, so null stores the data as a full sync.
        owner.persistenceRepository.apply(syncData, syncDataId)
    }
}
