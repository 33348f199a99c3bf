/*
 * Name and link pair that Moshi's generated adapter reads from JSON.
 */
package de.miritra.melitta.connect.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterMachineLink(
        val name: String,
        val link: String
)
