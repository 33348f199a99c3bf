/*
 * Lists the recipe type bytes 0x00 to 0x18, and fromValue throws NoSuchElementException for any
 * byte outside that range. isNotCoffee splits off the three drinks made without coffee.
 */
package de.miritra.melitta.connect.bluetooth

enum class RecipeType(val value: Byte) {
    ESPRESSO(0x00.toByte()),
    RISTRETTO(0x01.toByte()),
    LUNGO(0x02.toByte()),
    ESPRESSO_DOPIO(0x03.toByte()),
    RISETTO_DOPIO(0x04.toByte()),
    CAFE_CREME(0x05.toByte()),
    CAFE_CREME_DOPIO(0x06.toByte()),
    AMERICANO(0x07.toByte()),
    AMERICANO_EXTRA(0x08.toByte()),
    LONG_BLACK(0x09.toByte()),
    RED_EYE(0x0A.toByte()),
    BLACK_EYE(0x0B.toByte()),
    DEAD_EYE(0x0C.toByte()),
    CAPPUCCINO(0x0D.toByte()),
    ESPR_MACCHIATO(0x0E.toByte()),
    CAFFE_LATTE(0x0F.toByte()),
    CAFE_AU_LAIT(0x10.toByte()),
    FLAT_WHITE(0x11.toByte()),
    LATTE_MACCHIATO(0x12.toByte()),
    LATTE_MACCHIATO_EXTRA(0x13.toByte()),
    LATTE_MACCHIATO_TRIPLE(0x14.toByte()),
    MILK(0x15.toByte()),
    MILK_FROTH(0x16.toByte()),
    WATER(0x17.toByte()),
    FREESTYLE(0x18.toByte())
    ;

    /**
     * True only for MILK, MILK_FROTH and WATER, so every other type, FREESTYLE included, counts as
     * coffee. A new array is built on each call.
     */
    fun isNotCoffee(): Boolean {
        return arrayOf(MILK, MILK_FROTH, WATER).contains(this)
    }

    companion object {
        fun fromValue(value: Byte): RecipeType {
            return values().first { it.value == value }
        }
    }
}
