package app.bluetooth.setup

import io.reactivex.Completable

/**
 * Told when the setup resets everything (ConnectionManager.resetAll): drops what it keeps for the
 * machine and the user.
 */
interface ConnectionListener {
    /**
     * The work comes back as a Completable, so its failure reaches whoever subscribes.
     */
    fun onReset(): Completable
}
