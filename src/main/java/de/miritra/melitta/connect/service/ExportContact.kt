/*
 * One contact entry with an id, phone, description, country and flag; three of these fields use
 * the localized JSON key names annotated below.
 */
package de.miritra.melitta.connect.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import sync.Identifiable
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ExportContact(
    override val id: UUID,
    @Json(name = "localizedPhoneNumber")
    val phone: String,
    @Json(name = "localizedDescription")
    val description: String,
    @Json(name = "localizedCountryName")
    val country: String,
    val flag: String,
) : Identifiable
