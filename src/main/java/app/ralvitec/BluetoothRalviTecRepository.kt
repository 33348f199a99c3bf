package app.ralvitec

import de.miritra.melitta.connect.bluetooth.BluetoothRepository

/**
 * bluetoothRepository is public because AutoOffAfterViewModel casts to this type and reads through
 * it.
 */
class BluetoothRalviTecRepository(val bluetoothRepository: BluetoothRepository) : RalviTecRepository
