/*
 * Three temperature levels coded 0 to 2. fromValue throws NoSuchElementException for any other
 * byte.
 */
package de.miritra.melitta.connect.bluetooth

@ExperimentalUnsignedTypes
enum class Temperature(val value: Byte) {
    COLD(0x00),
    NORMAL(0x01),
    HIGH(0x02);

    companion object {
        fun fromValue(value: Byte): Temperature {
            return values().first { it.value == value }
        }
    }
}
