package app.bluetooth.setup

import io.reactivex.Completable

/**
 * What the Bluetooth setup does beyond connecting: reset everything, or drop the machine.
 */
interface SetupRepository {
    fun resetAll(): Completable

    /**
     * Keyed by the address a scan reports in FoundBleDevice.address.
     */
    fun disconnectDevice(deviceAddress: String): Completable
}
