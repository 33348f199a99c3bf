/*
 * Answers setting and machine-value reads by forwarding the id to the Bluetooth numeric read.
 */
package app.ralvitec

import de.miritra.melitta.connect.bluetooth.BluetoothRepository
import io.reactivex.Single

class BluetoothRalviTecRepository(override val bluetoothRepository: BluetoothRepository) : RalviTecRepository, RalviTecGateway {
    /**
     * Ids beyond Short range wrap, e.g. 40000 becomes -25536.
     */
    override fun readMachineValue(id: Int): Single<Int> = bluetoothRepository.readNumericalValue(id.toShort())

    override fun readSetting(command: SettingCommand<*>): Single<Int> = bluetoothRepository.readNumericalValue(command.id)
}
