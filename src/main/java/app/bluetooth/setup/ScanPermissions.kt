package app.bluetooth.setup

import android.os.Build

/**
 * A snapshot of the Bluetooth and location conditions needed before scanning.
 */
data class ScanSettings(
    val bluetoothEnabled: Boolean,
    val locationEnabled: Boolean,
    val locationPermission: PermissionState,
    val bluetoothPermission: PermissionState,
) {
    /**
     * @return Whether all of the required settings are ready to enable the SweetBlue scanner.
     */
    val isScanReady: Boolean
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 on, the Bluetooth permissions replace location, so the location
                // setting and the location permission are ignored.
                bluetoothPermission == PermissionState.GRANTED &&
                    bluetoothEnabled
            } else {
                bluetoothEnabled &&
                    locationEnabled &&
                    locationPermission == PermissionState.GRANTED
            }
}
