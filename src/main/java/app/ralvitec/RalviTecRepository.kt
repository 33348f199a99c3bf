package app.ralvitec

import io.reactivex.Single

/**
 * The machine's settings registers (ids in RalviTecConstants).
 */
interface RalviTecRepository {
    fun readMachineValue(id: Int): Single<Int>
}
