package syncapi

import io.reactivex.Single

/** Fetches what changed on the server since the last sync (`lastSync` null: everything). */
internal interface SyncApi {
    /**
     * lastSync is the serverTime of the previous response, or null before the first sync.
     */
    fun getSyncData(lastSync: Long?, forceFull: Boolean): Single<SyncData>
}
