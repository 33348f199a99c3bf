/*
 * Maps the machine's 16-bit process codes to named states. fromValue returns null for any code not
 * listed, such as 0x0003, instead of throwing.
 */
package de.miritra.melitta.connect.bluetooth

@ExperimentalUnsignedTypes
enum class Process(val value: Short) {
    READY(0x0002),
    PRODUCT(0x0004),
    CLEANING(0x0009),
    DESCALING(0x000A),
    FILTER_INSERT(0x000B),
    FILTER_REPLACE(0x000C),
    FILTER_REMOVE(0x000D),
    SWITCH_OFF(0x0010),
    EASY_CLEAN(0x0011),
    INTENSIVE_CLEAN(0x0013),
    EVAPORATING(0x0014),
    BUSY(0x0063),
    ;

    companion object {
        fun fromValue(value: Short) = values().firstOrNull { it.value == value }
    }

}
