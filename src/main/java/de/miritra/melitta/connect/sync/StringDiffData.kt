package de.miritra.melitta.connect.sync

import com.squareup.moshi.JsonClass
import syncapi.DiffData
import sync.StringIdDiffSynchronizedEntity

/**
 * Same shape as UuidDiffData, but deleted ids are plain strings (static content is named, not
 * numbered).
 */
@JsonClass(generateAdapter = true)
data class StringDiffData<T : StringIdDiffSynchronizedEntity>(
    override val changed: List<T>,
    override val deleted: List<String>
) : DiffData<T, String>
