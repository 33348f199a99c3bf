/*
 * Moshi adapter that reads and writes StringDiffData<T> as a JSON object with a "changed" list of
 * T and a "deleted" list of string ids. The constructor receives the concrete type for T and
 * builds one list adapter per field. fromJson fills both locals by field name and builds the
 * result only after the object ends, while toJson always writes both fields in fixed order.
 */
package de.miritra.melitta.connect.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type
import sync.StringIdDiffSynchronizedEntity

/**
 * types must hold exactly one entry, the concrete T; the init block checks this before either list
 * adapter is built.
 */
class StringDiffDataJsonAdapter<T: StringIdDiffSynchronizedEntity>(moshi: Moshi, types: Array<Type>): JsonAdapter<StringDiffData<T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("changed", "deleted")

    private val listOfTStringIdDiffSynchronizedEntityAdapter: JsonAdapter<List<T>>

    private val listOfStringAdapter: JsonAdapter<List<String>>

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("StringDiffData").append(')')
    }

    override fun fromJson(reader: JsonReader): StringDiffData<T> {
        reader.beginObject()
        var changed: List<T>? = null
        var deleted: List<String>? = null
        while (reader.hasNext()) {
            // selectName returns the index in options, so 0 is "changed", 1 is "deleted" and -1 is
            // any other name; a repeated name simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> changed = listOfTStringIdDiffSynchronizedEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changed", "changed", reader)
                1 -> deleted = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted", "deleted", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit JSON null fails earlier with unexpectedNull, while an absent field fails
        // here; for example {"deleted":[]} throws missingProperty for "changed".
        return StringDiffData<T>(
            changed = changed ?: throw Util.missingProperty("changed", "changed", reader),
            deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader)
        )
    }

    override fun toJson(writer: JsonWriter, data: StringDiffData<T>?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("changed")
        listOfTStringIdDiffSynchronizedEntityAdapter.toJson(writer, data.changed)
        writer.name("deleted")
        listOfStringAdapter.toJson(writer, data.deleted)
        writer.endObject()
    }

    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }

        val typeVariable0 = types[0]
        this.listOfTStringIdDiffSynchronizedEntityAdapter =
                moshi.adapter(Types.newParameterizedType(MutableList::class.java, typeVariable0), emptySet(),
            "changed")

        this.listOfStringAdapter =
                moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(), "deleted")
    }
}
