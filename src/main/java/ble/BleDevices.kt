package ble

import app.util.DeviceNames

/**
 * Parts of the advertised names of the machines the setup scan lists (DeviceNameFilter).
 */
object BleDevices {
    /**
     * Both name lists as one, with the T prefixes before the TS ones.
     */
    val deviceNames = DeviceNames.baristaTNames + DeviceNames.baristaTsNames
}
