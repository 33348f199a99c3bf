/*
 * fromValue returns the first match, so 0x02, which STEAM and WARM_MILK share, always decodes as
 * STEAM. Unknown bytes throw.
 */
package de.miritra.melitta.connect.bluetooth

@ExperimentalUnsignedTypes
enum class RecipeProcess(val value: Byte) {
    NONE(0x00),
    COFFEE(0x01),
    STEAM(0x02),
    WATER(0x03),
    WARM_MILK(0x02)
    ;

    companion object {
        fun fromValue(value: Byte): RecipeProcess {
            return values().first { it.value == value }
        }
    }
}
