/*
 * Reads and writes Tutorial as a JSON object keyed by the localized names from its @Json
 * annotations. Four keys are required and non-null, while localizedSteps is optional: if it is
 * absent or null, steps stays null instead of failing. fromJson buffers values in locals
 * regardless of key order and skips unknown keys. toJson writes all five keys in a fixed order,
 * steps included.
 */
package de.miritra.melitta.connect.tutorial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

public class TutorialJsonAdapter(moshi: Moshi) : JsonAdapter<Tutorial>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "localizedTitle",
      "localizedDescriptionHtml", "localizedImage", "localizedSteps")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  /**
   * The step list adapter is obtained from Moshi for List<ApiTutorialStep>, so each element goes
   * through whatever adapter Moshi has for ApiTutorialStep.
   */
  private val listOfApiTutorialStepAdapter: JsonAdapter<List<ApiTutorialStep>> =
      moshi.adapter<List<ApiTutorialStep>>(Types.newParameterizedType(List::class.java,
      ApiTutorialStep::class.java), emptySet(), "steps")

  override fun fromJson(reader: JsonReader): Tutorial {
    var id: UUID? = null
    var title: String? = null
    var description: String? = null
    var image: String? = null
    var steps: List<ApiTutorialStep>? = null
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
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "localizedDescriptionHtml", reader)}
        3 -> {
          image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
              "localizedImage", reader)}
        4 -> {
          // Unlike the other branches there is no null check, so an explicit null here simply
          // leaves steps null.
          steps = listOfApiTutorialStepAdapter.fromJson(reader)}
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // steps is passed through unchecked, so a payload with only id, localizedTitle,
    // localizedDescriptionHtml and localizedImage still yields a Tutorial.
    return Tutorial(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "localizedTitle", reader),
        description = description ?: throw Util.missingProperty("description", "localizedDescriptionHtml",
            reader),
        image = image ?: throw Util.missingProperty("image", "localizedImage", reader),
        steps = steps)
  }

  override fun toJson(writer: JsonWriter, value: Tutorial?) {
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

    writer.name("localizedSteps")
    // A null steps list is handed to the list adapter as it is, after the key has already been
    // written.
    listOfApiTutorialStepAdapter.toJson(writer, value.steps)

    writer.endObject()
  }

  override fun toString(): String {
    // 30 matches the length of "GeneratedJsonAdapter(Tutorial)": 20 plus 8 plus two parentheses.
    val stringBuilder = StringBuilder(30)
    stringBuilder.append("GeneratedJsonAdapter").append('(').append("Tutorial").append(')')
    return stringBuilder.toString()
  }
}
