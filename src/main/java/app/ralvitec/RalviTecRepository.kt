package app.ralvitec

import io.reactivex.Single

/**
 * The machine's settings registers (ids in RalviTecConstants).
 */
interface RalviTecRepository {
    /**
     * Takes the id as Int. Callers widen the Short constants with toInt().
     */
    fun readMachineValue(id: Int): Single<Int>

    /** The raw value of the command's register; the command's mapResult reads it. */
    fun readSetting(command: SettingCommand<*>): Single<Int>
}
