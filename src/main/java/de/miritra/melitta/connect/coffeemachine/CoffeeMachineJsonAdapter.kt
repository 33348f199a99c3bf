/*
 * Converts CoffeeMachine to and from a JSON object with Moshi, using the keys id, name, image and
 * type. Reading matches each key against a fixed option list and fills one nullable local per
 * property. The machine is built only after the object ends. Writing emits the four keys in a
 * fixed order through the per-type adapters created in the constructor.
 */
package de.miritra.melitta.connect.coffeemachine

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.coffeemachine.data.MachineType
import java.util.UUID

class CoffeeMachineJsonAdapter(moshi: Moshi) : JsonAdapter<CoffeeMachine>() {

    /**
     * Option positions 0 to 3 are the branch numbers in fromJson, so reordering these names
     * changes which property each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image", "type")

    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val typeAdapter: JsonAdapter<MachineType> = moshi.adapter(MachineType::class.java, emptySet(), "type")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CoffeeMachine" + ')'
    }

    override fun fromJson(reader: JsonReader): CoffeeMachine {
        var id: UUID? =  null
        var name: String? =  null
        var image: String? =  null
        var type: MachineType? =  null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null throws here, while an absent key is only caught when the
                // object is built; if a key appears twice, the later value wins.
                0 -> id = this.uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> image = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                3 -> type = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local still null throws missingProperty, checked in id, name, image, type order, so
        // only the first absent key is reported.
        return CoffeeMachine(id ?: throw Util.missingProperty("id", "id", reader), name ?: throw Util.missingProperty("name", "name", reader), image ?: throw Util.missingProperty("image", "image", reader), type ?: throw Util.missingProperty("type", "type", reader))
    }

    override fun toJson(writer: JsonWriter, value: CoffeeMachine?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.uuidAdapter.toJson(writer, value.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("image")
        this.stringAdapter.toJson(writer, value.image)
        writer.name("type")
        this.typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
