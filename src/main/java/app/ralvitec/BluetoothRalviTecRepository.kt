package app.ralvitec

import de.miritra.melitta.connect.bluetooth.BluetoothRepository
import io.reactivex.Single

/**
 * bluetoothRepository is public because AutoOffAfterViewModel casts to this type and reads through
 * it.
 */
class BluetoothRalviTecRepository(val bluetoothRepository: BluetoothRepository) : RalviTecRepository {
    override fun readMachineValue(id: Int): Single<Int> = bluetoothRepository.readNumericalValue(id.toShort())
}
