package app.settings

import io.reactivex.Single

/**
 * Whether Bluetooth can be used now (the device's settings, DeviceStateRepositoryImpl).
 */
interface BluetoothStateSource {
    /** Whether Bluetooth is on, so that a machine can be set up and connected; read once. */
    fun connectedMachine(): Single<Boolean>
}
