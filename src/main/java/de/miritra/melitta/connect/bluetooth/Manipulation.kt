/*
 * Maps the raw manipulation byte 0–6 to a state; fromValue returns null for any other byte.
 */
package de.miritra.melitta.connect.bluetooth

enum class Manipulation(private val value: Byte) {
    NONE(0),
    BU_REMOVED(1),
    TRAYS_MISSING(2),
    EMPTY_TRAYS(3),
    FILL_WATER(4),
    CLOSE_POWDER_LID(5),
    FILL_POWDER(6);

    companion object {
        fun fromValue(value: Byte): Manipulation? = values().find { it.value == value }
    }
}
