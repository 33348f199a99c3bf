/*
 * Converts UuidDiffData<T> to and from a JSON object with two required arrays. "changed" is parsed
 * as a List<T>, with T taken from the one type argument given at construction, and "deleted" is
 * parsed as a list of UUIDs. Reading stores each key's value in a local, skips unknown keys and
 * builds the result only after the object ends. Key order therefore does not matter, and a
 * repeated key keeps its last value.
 */
package de.miritra.melitta.connect.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import sync.UuidDiffSynchronizedEntity
import java.lang.reflect.Type
import java.util.UUID

internal class UuidDiffDataJsonAdapter<T : UuidDiffSynchronizedEntity>(
  moshi: Moshi,
  types: Array<Type>
) :
    JsonAdapter<UuidDiffData<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("changed", "deleted")

  private val listOfTUuidDiffSynchronizedEntityAdapter: JsonAdapter<List<T>>

  private val listOfUUIDAdapter: JsonAdapter<List<UUID>>

  init {
    // Exactly one type argument must be given, the concrete T; any other count makes construction
    // fail with IllegalArgumentException.
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
        "but received ${types.size}"
    }
    val type = Types.newParameterizedType(List::class.java, types[0])
    this.listOfTUuidDiffSynchronizedEntityAdapter = moshi.adapter<List<T>>(type, emptySet(),
        "changed")

    val type1 = Types.newParameterizedType(List::class.java, UUID::class.java)
    this.listOfUUIDAdapter = moshi.adapter<List<UUID>>(type1, emptySet(), "deleted")
  }

  override fun toJson(writer: JsonWriter, value: UuidDiffData<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("changed")
    listOfTUuidDiffSynchronizedEntityAdapter.toJson(writer, value.changed)

    writer.name("deleted")
    listOfUUIDAdapter.toJson(writer, value.deleted)

    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): UuidDiffData<T> {
    var changed: List<T>? = null
    var deleted: List<UUID>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so "deleted" gives 1, and it returns -1 for
      // any other key.
      when (reader.selectName(this.options)) {
        0 -> {
          changed = listOfTUuidDiffSynchronizedEntityAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("changed", "changed", reader)
        }
        1 -> {
          deleted = listOfUUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted",
              "deleted", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A key that never appeared throws here, while an explicit JSON null for either key already
    // threw inside the loop.
    return UuidDiffData(
        changed = changed ?: throw Util.missingProperty("changed", "changed", reader),
        deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader),
      )
  }

  override fun toString(): String {
    // Capacity 34 equals the length of the text built: 20 for the prefix, 12 for the type name and
    // two for the parentheses.
    val stringBuilder = StringBuilder(34)
    stringBuilder.append("GeneratedJsonAdapter").append('(').append("UuidDiffData").append(')')
    return stringBuilder.toString()
  }
}
