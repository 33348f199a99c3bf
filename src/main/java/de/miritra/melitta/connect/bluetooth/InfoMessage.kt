/*
 * Decodes one status byte as a bit set, with each message owning one bit index.
 */
package de.miritra.melitta.connect.bluetooth

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.BitSet

enum class InfoMessage(private val index: Int) {
    FILL_BEANS_1(0),
    FILL_BEANS_2(1),
    EASY_CLEAN(2),
    POWDER_FILLED(3),
    PREPARATION_CANCELLED(4);

    companion object {
        fun fromValue(value: Byte): Set<InfoMessage> {
            val bits = ByteBuffer.allocate(Byte.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN)
            bits.put(0, value)
            val set: BitSet = BitSet.valueOf(bits)
            // For example, 5 (binary 101) sets bits 0 and 2, which gives FILL_BEANS_1 and
            // EASY_CLEAN; bits 5 to 7 match no message and are ignored.
            return values().filter { message -> set[message.index] }.toSet()
        }
    }
}
