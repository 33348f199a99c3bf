/*
 * Reads and writes ApiTutorialStep as a JSON object whose keys are the localized names from the
 * class's @Json annotations. fromJson fills five nullable locals in whatever key order the input
 * has, ignores unknown keys, and then constructs the step, so every field must be present and
 * non-null. toJson writes the five keys in a fixed order through the same three delegate adapters.
 */
package de.miritra.melitta.connect.tutorial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

public class ApiTutorialStepJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTutorialStep>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "localizedTitle",
      "localizedDescriptionHtml", "localizedImage", "localizedSort")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(),
      "id")

  /**
   * One String adapter serves title, description and image alike; "title" is only the field name
   * passed to Moshi for this lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "sort")

  override fun fromJson(reader: JsonReader): ApiTutorialStep {
    var id: UUID? = null
    var title: String? = null
    var description: String? = null
    var image: String? = null
    var sort: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)}
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "localizedTitle", reader)}
        2 -> {
          // The error calls take the Kotlin property name first and the JSON key second, so a
          // message names both, for example description and localizedDescriptionHtml.
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "localizedDescriptionHtml", reader)}
        3 -> {
          image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
              "localizedImage", reader)}
        4 -> {
          sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort",
              "localizedSort", reader)}
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws JsonDataException naming it; the first absent property in
    // constructor order (id, then title, and so on) is the one reported.
    return ApiTutorialStep(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "localizedTitle", reader),
        description = description ?: throw Util.missingProperty("description", "localizedDescriptionHtml",
            reader),
        image = image ?: throw Util.missingProperty("image", "localizedImage", reader),
        sort = sort ?: throw Util.missingProperty("sort", "localizedSort", reader))
  }

  override fun toJson(writer: JsonWriter, value: ApiTutorialStep?) {
    // Writing a null step is refused; a nullable adapter has to come from wrapping this one with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value.id)

    writer.name("localizedTitle")
    stringAdapter.toJson(writer, value.title)

    writer.name("localizedDescriptionHtml")
    stringAdapter.toJson(writer, value.description)

    writer.name("localizedImage")
    stringAdapter.toJson(writer, value.image)

    writer.name("localizedSort")
    intAdapter.toJson(writer, value.sort)

    writer.endObject()
  }

  override fun toString(): String {
    // 37 is the exact length of "GeneratedJsonAdapter(ApiTutorialStep)": 20 plus 15 plus two
    // parentheses.
    val stringBuilder = StringBuilder(37)
    stringBuilder.append("GeneratedJsonAdapter").append('(').append("ApiTutorialStep").append(')')
    return stringBuilder.toString()
  }
}
