/*
 * Converts Manual to and from JSON by hand, reading each known key into a local variable and
 * building the object only once the whole JSON object has been read. A UUID adapter, a non-null
 * String adapter and a nullable String adapter, all taken from the Moshi instance, do the
 * conversion of each value. Required fields fail when their value is null or when they are
 * missing, and unknown keys are skipped.
 */
package de.miritra.melitta.connect.manual

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.UUID

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ManualJsonAdapter(moshi: Moshi) : JsonAdapter<Manual>() {
    /**
     * The order of these names fixes the indexes returned by selectName, which the when branches
     * in fromJson depend on.
     */
    val fieldOptions: JsonReader.Options = JsonReader.Options.of("id",
            "localizedTitle", "localizedFile", "localizedLink",
            "localizedAdditionalLink", "localizedAdditionalLinkText")

        val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
                "id")

        val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
                emptySet(), "title")

        val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
                emptySet(), "link")

    override fun fromJson(reader: JsonReader): Manual {
        var id:UUID? = null
        var title:String? = null
        var file1:String? = null
        var link:String? = null
        var localizedAdditionalLink:String? = null
        var localizedAdditionalLinkText:String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Gives the name's index in fieldOptions, or -1 for an unknown name. If a key appears
            // twice, the later value replaces the earlier one.
            when (reader.selectName(fieldOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.uuidAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails right away; a key that is
                    // absent is only found after the object has been read.
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw unexpectedNull("title", "localizedTitle", reader)
                    }
                }
                2 -> {
                    file1 = this.stringAdapter.fromJson(reader)
                    if (file1 == null) {
                        throw unexpectedNull("file_", "localizedFile", reader)
                    }
                }
                // For the three link fields, a null value and a missing key both leave the
                // property as null.
                3 -> link = nullableStringAdapter.fromJson(reader)
                4 -> localizedAdditionalLink = nullableStringAdapter.fromJson(reader)
                5 -> localizedAdditionalLinkText = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // These checks catch required keys that never appeared in the object.
        if (id == null) {
            throw missingProperty("id", "id", reader)
        }

        if (title == null) {
            throw missingProperty("title", "localizedTitle", reader)
        }

        if (file1 == null) {
            throw missingProperty("file_", "localizedFile", reader)
        }

        return Manual(id, title, file1, link,
                localizedAdditionalLink, localizedAdditionalLinkText)
    }

    /**
     * A null Manual is rejected here. All six names are written each time, and whether the null
     * links appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Manual?) {
        val value_2 = value_
        if (value_2 == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            uuidAdapter.toJson(writer, value_2.id)
            writer.name("localizedTitle")
            stringAdapter.toJson(writer, value_2.title)
            writer.name("localizedFile")
            stringAdapter.toJson(writer, value_2.file)
            writer.name("localizedLink")
            nullableStringAdapter.toJson(writer, value_2.link)
            writer.name("localizedAdditionalLink")
            nullableStringAdapter.toJson(writer, value_2.localizedAdditionalLink)
            writer.name("localizedAdditionalLinkText")
            nullableStringAdapter.toJson(writer, value_2.localizedAdditionalLinkText)
            writer.endObject()
        }
    }

    /**
     * Returns "GeneratedJsonAdapter(Manual)".
     */
    override fun toString(): String {
        val builder = StringBuilder(28)
        builder.append("GeneratedJsonAdapter(").append("Manual").append(')')
        return builder.toString()
    }
}
