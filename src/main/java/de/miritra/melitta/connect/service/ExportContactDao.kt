/*
 * Store for contact entries that sync fills through createOrUpdate and remove, and that callers
 * observe as lists of contacts or flags.
 */
package de.miritra.melitta.connect.service

import io.reactivex.Observable
import app.sync.SyncSource
import java.util.UUID

interface ExportContactDao : SyncSource<ExportContact> {
    fun selectAll(): Observable<List<ExportContact>>

    fun selectAllFlags(): Observable<List<String>>

    /**
     * A resync just empties the store through clear.
     */
    override fun clearResync() = clear()

    override fun clear()

    override fun createOrUpdate(items: List<ExportContact>)

    override fun remove(ids: List<UUID>)

    val personal: Boolean
        get() = true
}
