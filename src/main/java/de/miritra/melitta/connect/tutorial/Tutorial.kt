/*
 * Models a tutorial keyed by UUID that can serve as T in UuidDiffData; only steps is optional and
 * defaults to null, and @JvmOverloads gives Java a constructor that omits it.
 */
package de.miritra.melitta.connect.tutorial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import sync.UuidDiffSynchronizedEntity
import java.util.UUID

@JsonClass(generateAdapter = true)
public data class Tutorial @JvmOverloads constructor(
  @JvmField val id: UUID,
  @JvmField @Json(name = "localizedTitle") val title: String,
  @JvmField @Json(name = "localizedDescriptionHtml") val description: String,
  @JvmField @Json(name = "localizedImage") val image: String,
  @Json(name = "localizedSteps") val steps: List<ApiTutorialStep>? = null,
) : UuidDiffSynchronizedEntity
