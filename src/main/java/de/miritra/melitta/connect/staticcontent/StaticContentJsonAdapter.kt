/*
 * Converts StaticContent to and from a JSON object whose keys are name and localizedContent, which
 * map to the id and content properties. fromJson accepts the keys in any order through one options
 * table. It rejects an explicit null for either key at once, and a missing key only after the
 * object ends. toJson writes both keys in a fixed order and refuses a null value.
 */
package de.miritra.melitta.connect.staticcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for StaticContent; both properties are required and non-null, unknown keys are
 * ignored.
 */
class StaticContentJsonAdapter(moshi: Moshi) : JsonAdapter<StaticContent>() {

    /**
     * The indices here drive the when in fromJson: 0 is name and 1 is localizedContent, so
     * reordering these names means changing those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "localizedContent")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(StaticContent)"

    override fun fromJson(reader: JsonReader): StaticContent {
        var id: String? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "name", reader)
                1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "localizedContent", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, after endObject, so a key that appears twice keeps the
        // last value read.
        return StaticContent(
            id ?: throw Util.missingProperty("id", "name", reader),
            content ?: throw Util.missingProperty("content", "localizedContent", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StaticContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.id)
        writer.name("localizedContent")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
