/*
 * Holds one manual entry read from JSON, mapping the localized title, file and links to
 * properties; the id, title and file are required, and the three links are optional.
 */
package de.miritra.melitta.connect.manual

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.UUID

@JsonClass(generateAdapter = true)
data class Manual(
    val id: UUID,
    @Json(name = "localizedTitle") val title: String,
    @Json(name = "localizedFile") val file: String,
    @Json(name = "localizedLink") val link: String?,
    @Json(name = "localizedAdditionalLink") val localizedAdditionalLink: String?,
    @Json(name = "localizedAdditionalLinkText") val localizedAdditionalLinkText: String?,
)
