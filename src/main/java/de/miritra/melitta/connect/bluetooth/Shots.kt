/*
 * Shot counts from zero to three. minQuantity is five per shot, so TWO gives 10. Unknown bytes
 * make fromValue throw.
 */
package de.miritra.melitta.connect.bluetooth

enum class Shots(val value: Byte) {
    NONE(0x00.toByte()),
    ONE(0x01.toByte()),
    TWO(0x02.toByte()),
    THREE(0x03.toByte());

    val minQuantity
        get() = value * 5

    companion object {
        fun fromValue(value: Byte): Shots {
            return values().first { it.value == value }
        }
    }

}
