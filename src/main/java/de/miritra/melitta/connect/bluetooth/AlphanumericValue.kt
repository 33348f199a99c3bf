package de.miritra.melitta.connect.bluetooth

import java.nio.ByteBuffer

/**
 * Value for settings attribute with identifier AlphanumericValue
 *
 * @property id id of the value
 * @property value value
 */
data class AlphanumericValue(val id: Short, val value: String) {

    companion object {

        /**
         * Creates instance from payload data
         *
         * @param payload byte representation of value
         * @return instance with data parsed from payload
         */
        fun fromPayload(payload: ByteArray): AlphanumericValue {
            // The first two bytes are read as a big-endian id, ByteBuffer's default order; fewer
            // than two bytes throws.
            val id = ByteBuffer.wrap(payload).getShort()
            // The text spans from byte 2 to the end, so a 10-byte payload yields
            // bytes 2..9 as text.
            return AlphanumericValue(id, payload.copyOfRange(2, payload.size).toString(Charsets.UTF_8))
        }
    }
}
