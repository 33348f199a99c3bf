/*
 * Converts RegisterMachineLink to and from a JSON object with the string fields name and link.
 * Both directions share one String adapter. Reading matches field names against a prebuilt options
 * table, and writing emits name before link.
 */
package de.miritra.melitta.connect.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RegisterMachineLinkJsonAdapter(moshi: Moshi) :
    JsonAdapter<RegisterMachineLink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  override fun toJson(writer: JsonWriter, value_: RegisterMachineLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RegisterMachineLink {
    var name: String? = null
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options: 0 for name, 1 for link, and -1 for any other
      // key.
      when (reader.selectName(options)) {
        // An explicit JSON null for a known field fails at once, before the missing-field check
        // runs.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field absent from the object throws missingProperty. If a key appears twice, the later
    // value wins.
    return RegisterMachineLink(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader)
    )
  }

  /**
   * The capacity of 41 equals the length of the built text,
   * "GeneratedJsonAdapter(RegisterMachineLink)".
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("RegisterMachineLink").append(')')
  }
}
