/*
 * Holds one service contact whose JSON keys localizedPhoneNumber and localizedDescription map onto
 * phone and description.
 */
package de.miritra.melitta.connect.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ServiceContact(
    val id: UUID,
    @Json(name = "localizedPhoneNumber") val phone: String,
    @Json(name = "localizedDescription") val description: String
)
