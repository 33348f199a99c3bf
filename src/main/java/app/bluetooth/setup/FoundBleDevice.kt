package app.bluetooth.setup

import app.coffeemachine.data.MachineType

/**
 * A machine the setup scan found: its address, its advertised name, the type that name tells
 * (null for an unknown name) and whether it is the connected one.
 */
data class FoundBleDevice(
    val address: String,
    val name: String?,
    val type: MachineType?,
    val connected: Boolean,
) {
    /**
     * Returns a copy; this instance stays as the scan found it.
     */
    fun withConnected(connected: Boolean) = copy(connected = connected)
}
