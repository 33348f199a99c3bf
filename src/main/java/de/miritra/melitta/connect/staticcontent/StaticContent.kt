package de.miritra.melitta.connect.staticcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import sync.StringIdDiffSynchronizedEntity

/**
 * A synced text (imprint, shop URL, partner URLs, …) stored under its string id.
 */
@JsonClass(generateAdapter = true)
data class StaticContent(
    @JvmField @Json(name = "name") val id: String,
    @JvmField @Json(name = "localizedContent") val content: String,
) : StringIdDiffSynchronizedEntity
