/*
 * Parses a big-endian payload made of a 2-byte id followed by a 4-byte int value. Extra bytes are
 * ignored, and fewer than 6 throw BufferUnderflowException.
 */
package de.miritra.melitta.connect.bluetooth

import java.nio.ByteBuffer

data class NumericalValue(
    val id: Short,
    val value: Int,
) {
    companion object {
        fun fromPayload(payload: ByteArray): NumericalValue {
            val buffer = ByteBuffer.wrap(payload)
            val id = buffer.short
            val value = buffer.int
            return NumericalValue(id, value)
        }
    }
}
