package app.sync

import java.util.UUID

/**
 * A table that server sync writes: changed rows are stored, deleted ids removed, and a resync
 * clears what the table held before the full list arrives.
 */
@JvmSuppressWildcards
interface SyncSource<T> {
    fun createOrUpdate(items: List<T>)

    fun remove(ids: List<UUID>)

    fun clear()

    /**
     * SyncCoordinator calls this one before a full sync, never clear.
     */
    fun clearResync()
}
