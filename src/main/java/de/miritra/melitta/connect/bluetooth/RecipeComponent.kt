/*
 * Holds one recipe component as eight single-byte fields and converts it to and from an eight-byte
 * payload. The byte order is process, shots, blend, intensity, aroma, temperature, portion,
 * reserve. toByteArray and fromPayload must keep that same order. default builds a starting
 * component whose fields depend on the chosen process.
 */
package de.miritra.melitta.connect.bluetooth

import android.os.Parcelable
import java.nio.ByteBuffer
import kotlinx.parcelize.Parcelize

@ExperimentalUnsignedTypes
@Parcelize
data class RecipeComponent(
        val process: RecipeProcess,
        val shots: Shots,
        val blend: Blend,
        val intensity: Intensity,
        val aroma: Aroma,
        val temperature: Temperature,
        val portion: Byte,
        val reserve: Byte
) : Parcelable {

    /**
     * Portion in millilitres at five per unit, so portion 5 gives 25. Byte times Int yields Int,
     * so bytes above 0x7F come out negative.
     */
    val portionMl
        get() = portion * 5

    fun toByteArray(): ByteArray {
        // The buffer holds exactly eight bytes, one per field; adding a field without enlarging it
        // makes put throw BufferOverflowException.
        val buffer = ByteBuffer.allocate(8)
        buffer.put(process.value.toByte())
        buffer.put(shots.value.toByte())
        buffer.put(blend.value.toByte())
        buffer.put(intensity.value.toByte())
        buffer.put(aroma.value.toByte())
        buffer.put(temperature.value.toByte())
        buffer.put(portion.toByte())
        buffer.put(reserve.toByte())

        return buffer.array()
    }

    override fun toString(): String {
        return "RecipeComponent(process=${process}, shots=${shots}, blend=${blend}, intensity=${intensity}, aroma=${aroma}, temperature=${temperature}, portion=${portion}, reserve=${reserve})"
    }

    companion object {
        /**
         * For example, NONE yields no shots, BARISTA_T, VERY_MILD and portion 0, while COFFEE
         * yields one shot, BLEND_1, MEDIUM and portion 5.
         */
        fun default(process: RecipeProcess): RecipeComponent {
            return RecipeComponent(
                    process = process,
                    shots = if (process == RecipeProcess.STEAM || process == RecipeProcess.NONE) Shots.NONE else Shots.ONE,
                    blend = if (process == RecipeProcess.COFFEE) Blend.BLEND_1 else Blend.BARISTA_T,
                    intensity = if (process == RecipeProcess.NONE) Intensity.VERY_MILD else Intensity.MEDIUM,
                    aroma = Aroma.STANDARD,
                    temperature = Temperature.NORMAL,
                    portion = if (process == RecipeProcess.NONE) 0 else 5,
                    reserve = 0
            )
        }

        fun fromPayload(payload: ByteArray): RecipeComponent {
            // Reads the first eight bytes in the order toByteArray writes them and ignores any
            // extra bytes. A shorter payload throws BufferUnderflowException.
            val buffer = ByteBuffer.wrap(payload)

            return RecipeComponent(
                    process = RecipeProcess.fromValue(buffer.get()),
                    shots = Shots.fromValue(buffer.get()),
                    blend = Blend.fromValue(buffer.get()),
                    intensity = Intensity.fromValue(buffer.get()),
                    aroma = Aroma.fromValue(buffer.get()),
                    temperature = Temperature.fromValue(buffer.get()),
                    portion = buffer.get(),
                    reserve = buffer.get()
            )
        }
    }
}
