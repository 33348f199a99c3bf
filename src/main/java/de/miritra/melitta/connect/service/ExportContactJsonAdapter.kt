/*
 * Converts ExportContact to and from a JSON object keyed id, localizedPhoneNumber,
 * localizedDescription, localizedCountryName and flag. Reading matches each name in the object
 * against a fixed option table and decodes the values through one UUID adapter and one shared
 * String adapter. Writing emits all five keys in that same fixed order. Both a JSON null and an
 * absent key throw, with different errors that name the Kotlin property and the JSON key.
 */
package de.miritra.melitta.connect.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class ExportContactJsonAdapter(moshi: Moshi) : JsonAdapter<ExportContact>() {
    /**
     * Each name's position in this list is the index selectName returns, so reordering the list
     * requires the same change to the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "localizedPhoneNumber",
        "localizedDescription",
        "localizedCountryName",
        "flag"
    )

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    /**
     * This one adapter serves all four String properties, not only phone.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phone")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(ExportContact)")
    }

    override fun fromJson(reader: JsonReader): ExportContact {
        var id: UUID? = null
        var phone: String? = null
        var description: String? = null
        var country: String? = null
        var flag: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value throws unexpectedNull here, before
                // the missing-property check further down.
                0 -> id = uUIDAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> phone = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("phone", "localizedPhoneNumber", reader)
                2 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "localizedDescription", reader)
                3 -> country = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("country", "localizedCountryName", reader)
                4 -> flag = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("flag", "flag", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the object leaves its local variable null and throws
        // missingProperty. If a key appears twice, the last value read wins.
        return ExportContact(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            phone = phone ?: throw Util.missingProperty("phone", "localizedPhoneNumber", reader),
            description = description
                ?: throw Util.missingProperty("description", "localizedDescription", reader),
            country = country ?: throw Util.missingProperty("country", "localizedCountryName", reader),
            flag = flag ?: throw Util.missingProperty("flag", "flag", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExportContact?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uUIDAdapter.toJson(writer, value_.id)
        writer.name("localizedPhoneNumber")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("localizedDescription")
        stringAdapter.toJson(writer, value_.description)
        writer.name("localizedCountryName")
        stringAdapter.toJson(writer, value_.country)
        writer.name("flag")
        stringAdapter.toJson(writer, value_.flag)
        writer.endObject()
    }
}
