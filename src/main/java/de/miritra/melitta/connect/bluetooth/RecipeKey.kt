/*
 * Names the eight recipe key bytes 0x00 to 0x07. fromValue throws NoSuchElementException for any
 * other byte rather than returning null.
 */
package de.miritra.melitta.connect.bluetooth

@ExperimentalUnsignedTypes
enum class RecipeKey(val value: Byte) {
    ESPRESSO(0x00),
    COFFEE(0x01),
    CAPPUCCINO(0x02),
    MACCHIATO(0x03),
    MILK_FROTH(0x04),
    MILK(0x05),
    WATER(0x06),
    MENU(0x07)
    ;

    companion object {
        fun fromValue(value: Byte): RecipeKey {
            return values().first { it.value == value }
        }
    }
}
