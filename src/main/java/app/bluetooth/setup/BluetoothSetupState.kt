package app.bluetooth.setup

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * The setup screen: the Bluetooth and permission conditions, the machines found, the reset of the
 * Bluetooth stack and the connect to the machine tapped.
 */
data class BluetoothSetupState(
    val settings: Async<ScanSettings> = Uninitialized,
    val devices: Async<List<FoundBleDevice>> = Uninitialized,
    val reset: Async<Any?> = Uninitialized,
    val connect: Async<Any?> = Uninitialized,
) : MavericksState

/** The name the renderer gives the setup state. */
typealias ConnectionScreenState = BluetoothSetupState

/** The name the constructor reference gives the Bluetooth and permission conditions. */
typealias BluetoothConnectionState = ScanSettings
