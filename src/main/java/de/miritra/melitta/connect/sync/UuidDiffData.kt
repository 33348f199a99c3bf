/*
 * Moshi-serializable diff payload for UUID-keyed entities: the changed entities plus the ids of
 * deleted ones.
 */
package de.miritra.melitta.connect.sync

import com.squareup.moshi.JsonClass
import java.util.UUID
import syncapi.DiffData
import sync.UuidDiffSynchronizedEntity

@JsonClass(generateAdapter = true)
internal data class UuidDiffData<T: UuidDiffSynchronizedEntity>(
  override val changed: List<T>,
  override val deleted: List<UUID>
) : DiffData<T, UUID>
