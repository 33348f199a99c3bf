package app.camera

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * State of the connection view model that every screen holds: [connected] follows the machine
 * connection; [connect] is the setup a connection error asks for, true for the Bluetooth setup of
 * a known machine, false for the installation manual.
 */
data class ConnectState(
    val connect: Async<Boolean> = Uninitialized,
    val connected: Async<Boolean> = Uninitialized,
) : MavericksState
