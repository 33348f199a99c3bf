package app.ralvitec

import de.miritra.melitta.connect.bluetooth.BluetoothRepository

/**
 * The settings repository seen as the Bluetooth link it reads through.
 */
interface RalviTecGateway {
    /**
     * Settings writes cast the repository to this, so an implementation must also implement it.
     */
    val bluetoothRepository: BluetoothRepository
}
