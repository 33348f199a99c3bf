package de.miritra.melitta.connect.bluetooth

/**
 * Represents aroma options
 *
 * @property value byte representation of the aroma
 */
enum class Aroma(val value: Byte) {
    STANDARD(0x00),
    INTENSE(0x01);

    companion object {
        /**
         * Gets aroma with given byte value
         *
         * @param value byte representation of enum
         * @return fitting enum instance
         */
        fun fromValue(value: Byte): Aroma {
            // Throws NoSuchElementException for any byte other than 0x00 or 0x01.
            return values().first { it.value == value }
        }
    }
}
