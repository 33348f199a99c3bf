package app.network

import app.coffeemachine.data.MachineTypeLookup
import app.coffeemachine.data.MachineType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.UUID

/**
 * JSON form of the value types Moshi has no adapter for. Kind 0: a MachineType as its numeric
 * type id; kind 1: a UUID as its string.
 */
class ValueJsonAdapter(private val kind: Int) : JsonAdapter<Any>() {

    /**
     * Any kind other than 0 is read as a UUID; a malformed string makes fromString throw
     * IllegalArgumentException.
     */
    override fun fromJson(reader: JsonReader): Any = when (kind) {
        0 -> MachineTypeLookup.fromTypeId(reader.nextInt())
        else -> UUID.fromString(reader.nextString())
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // For kind 0, a null value fails the cast. For other kinds, null is written as the string
        // "null".
        when (kind) {
            // Writes typeId, the number that fromJson maps back through MachineTypeLookup.
            0 -> writer.value((value as MachineType).typeId.toLong())
            else -> writer.value(value.toString())
        }
    }
}
