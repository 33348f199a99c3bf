package app.bluetooth.setup

import ble.BleDevices
import com.cyritro.sweetblue.ScanFilter

/**
 * This is a rudimentary scan filter using a whitelist of device names.
 */
class DeviceNameFilter : ScanFilter {
    /**
     * A substring match: a device passes if its native name contains any listed name. An empty
     * list rejects every device.
     */
    override fun onEvent(event: ScanFilter.ScanEvent): ScanFilter.Please =
        ScanFilter.Please.acknowledgeIf(
            BleDevices.deviceNames.any { name -> event.name_native().contains(name) },
        )
}
