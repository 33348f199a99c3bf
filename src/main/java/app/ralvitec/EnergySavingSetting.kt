package app.ralvitec

import io.reactivex.functions.Function

/**
 * The energy saving modes of register 12: value is the register's value.
 */
enum class EnergySavingSetting(val value: Int) {
    ECO_MODE(0),
    TURBO_AFTER_BREW(1)
}

/**
 * Reads register 12 as its mode; a value no mode has fails the read.
 */
class EnergySavingMapping : Function<Int, EnergySavingSetting> {
    /**
     * Throwing inside an Rx map turns the read into an error. A register value of 2 matches no
     * mode.
     */
    override fun apply(value: Int): EnergySavingSetting =
        EnergySavingSetting.values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Unknown energy saving value $value")
}

/**
 * What a setting's write sent to the machine: the register's new value.
 */
data class MachineWriteResponse(val value: Int)
