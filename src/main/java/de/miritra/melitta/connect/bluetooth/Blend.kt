package de.miritra.melitta.connect.bluetooth

/**
 * Represents Beverage blend option
 *
 * @property value byte representation of the blend
 */
enum class Blend(val value: Byte) {
    BLEND_1(0x01),
    BLEND_2(0x02),
    /**
     * Byte 0x00 maps to BARISTA_T, not to a first blend, so the enum order differs from byte
     * order.
     */
    BARISTA_T(0x00);

    companion object {
        /**
         * Gets blend with given byte value
         *
         * @param value byte representation of enum
         * @return fitting enum instance
         */
        fun fromValue(value: Byte): Blend {
            // Throws NoSuchElementException for bytes outside 0x00..0x02.
            return values().first { it.value == value }
        }
    }
}
