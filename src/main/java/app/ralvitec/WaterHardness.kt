package app.ralvitec

import app.camera.Requirement
import app.camera.Some

/**
 * The water hardness levels of register 11; value is the register's value and the slider's
 * position.
 */
enum class WaterHardness(val value: Int) {
    SOFT(1),
    MEDIUM(2),
    HARD(3),
    VERY_HARD(4);

    /**
     * The slider position is the value itself, 1 to 4.
     */
    val progress: Int
        get() = value

    /**
     * fromValue always gives Some: 0 or 5 reads as SOFT.
     */
    companion object {
        /** A value no level has reads as SOFT. */
        fun fromValue(value: Int): Requirement<WaterHardness> =
            Some(values().firstOrNull { it.value == value } ?: SOFT)
    }
}
