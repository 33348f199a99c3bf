package app.sync

import app.preferences.PreferencesStore
import java.util.UUID
import kotlin.reflect.KClass
import syncapi.SyncData

/**
 * Stores a sync run: each diff goes to the sync source registered for its entity type (changed
 * items written, deleted ids removed; on a full sync each source is cleared first), each single
 * model to the settings store, and the server time is kept as the next run's `since`. A changed
 * [resyncVersion] makes the next run a full one.
 */
internal class SyncCoordinator(
    private val sources: Map<Class<*>, SyncSource<*>>,
    preferencesStore: PreferencesStore,
    private val syncRepository: SyncRepositoryImpl,
    private val resyncVersion: Int
) {
    private val lastServerTime = preferencesStore.stringPreference("sync_last_server_time")

    private val storedResyncVersion = preferencesStore.stringPreference("sync_resync_version")

    /** The `since` of the next run; null (a full sync) before the first run or after a version change. */
    val lastSync: Long?
        get() = if (storedResyncVersion.get() == resyncVersion.toString()) lastServerTime.get().toLongOrNull() else null

    @Suppress("UNCHECKED_CAST")
    fun apply(syncData: SyncData, since: Long?) {
        // Sources are cleared before any diff is written, so a full run's items are not wiped
        // again by the clear.
        if (since == null) sources.values.forEach { it.clearResync() }
        for (pair in syncData.diffs) {
            // Diffs of an entity type with no registered source are skipped, not failed.
            val source = sources[pair.syncKey.java] as SyncSource<Any>? ?: continue
            val diff = pair.diffData ?: continue
            // Deletions run before changes, so an id that is both deleted and changed in one diff
            // ends up stored.
            if (diff.deleted.isNotEmpty()) source.remove(diff.deleted as List<UUID>)
            if (diff.changed.isNotEmpty()) source.createOrUpdate(diff.changed as List<Any>)
        }
        for (model in syncData.models) {
            model.value?.let { syncRepository.save(model.syncKey as KClass<Any>, it) }
        }
        // Written last: a run that throws earlier keeps the old server time, and the next run
        // repeats from the same since.
        lastServerTime.set(syncData.serverTime.toString())
        storedResyncVersion.set(resyncVersion.toString())
    }
}
