/*
 * Maps the 16-bit sub-process codes 0x0001 to 0x0005. fromValue returns null for anything else.
 */
package de.miritra.melitta.connect.bluetooth

@ExperimentalUnsignedTypes
enum class SubProcess(private val value: Short) {
    GRINDING(0x0001),
    COFFEE(0x0002),
    STEAM(0x0003),
    WATER(0x0004),
    PREPARE(0x0005)
    ;

    companion object {
        fun fromValue(value: Short) = values().firstOrNull { it.value == value }
    }
}
