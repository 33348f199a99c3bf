package app.bluetooth.setup

import io.reactivex.functions.Action
import logging.Logging

/**
 * Logs that a step of the setup's connect is done: 0 connected, 1 address saved, 2 machine
 * selected and setup completed.
 */
class ConnectStepAction(@JvmField val step: Int) : Action {
    /**
     * Only logs; it changes no state.
     */
    override fun run() = Logging.debug()
}
