/*
 * Converts a ServiceContact to and from a JSON object with the keys id, localizedPhoneNumber and
 * localizedDescription. fromJson takes properties in any order, storing each in a nullable local,
 * and builds the contact only after the object closes. toJson writes the three keys in a fixed
 * order. Both directions use the UUID and String adapters taken from Moshi when the adapter is
 * constructed.
 */
package de.miritra.melitta.connect.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class ServiceContactJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceContact>() {

    /**
     * selectName returns an index into this list, so its order must match branches 0, 1 and 2
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "localizedPhoneNumber", "localizedDescription")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    /**
     * This single String adapter reads and writes both phone and description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phone")

    override fun fromJson(reader: JsonReader): ServiceContact {
        reader.beginObject()
        var id: UUID? = null
        var phone: String? = null
        var description: String? = null
        // A repeated key simply overwrites the local, so the last value wins.
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                // An explicit JSON null throws at once, naming both the Kotlin property and its
                // JSON key.
                0 -> id = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "localizedPhoneNumber", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "localizedDescription", reader)
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null. The first absent key, checked in the
        // order id, phone, description, throws missingProperty.
        return ServiceContact(
            id ?: throw Util.missingProperty("id", "id", reader),
            phone ?: throw Util.missingProperty("phone", "localizedPhoneNumber", reader),
            description ?: throw Util.missingProperty("description", "localizedDescription", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceContact?) {
        if (value == null) {
            // Null is refused here, so callers must wrap the adapter in nullSafe() to write
            // nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uUIDAdapter.toJson(writer, value.id)
        writer.name("localizedPhoneNumber")
        stringAdapter.toJson(writer, value.phone)
        writer.name("localizedDescription")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(36).append("GeneratedJsonAdapter(ServiceContact)").toString()
}
