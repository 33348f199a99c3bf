/*
 * Holds one tutorial step as read from JSON; each property maps to a differently named
 * "localized…" key, and all five are required.
 */
package de.miritra.melitta.connect.tutorial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
public data class ApiTutorialStep(
  val id: UUID,
  @Json(name = "localizedTitle") val title: String,
  @Json(name = "localizedDescriptionHtml") val description: String,
  @Json(name = "localizedImage") val image: String,
  @Json(name = "localizedSort") val sort: Int,
)
