/*
 * Maps the raw intensity byte 0–4 to a level; fromValue throws NoSuchElementException for any
 * other byte.
 */
package de.miritra.melitta.connect.bluetooth

enum class Intensity(val value: Byte) {
    VERY_MILD(0),
    MILD(1),
    MEDIUM(2),
    STRONG(3),
    VERY_STRONG(4);

    companion object {
        fun fromValue(value: Byte): Intensity = values().first { it.value == value }
    }
}
