/*
 * Serves coffee machine records from the DAO as streams subscribed on the RxJava io scheduler,
 * looks up one machine by id, and maps a Bluetooth device name to a machine type by substring
 * match against the DeviceNames lists.
 */
package app.coffeemachine

import app.coffeemachine.data.CoffeeMachineDao
import app.coffeemachine.data.CoffeeMachineRepository
import app.coffeemachine.data.MachineType
import app.util.DeviceNames
import dagger.Lazy
import de.miritra.melitta.connect.bluetooth.BluetoothRepository
import de.miritra.melitta.connect.bluetooth.BluetoothRepositoryImpl
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class CoffeeMachineRepositoryImpl(private val dao: CoffeeMachineDao, override val bluetoothRepository: Lazy<out BluetoothRepository>) : CoffeeMachineRepository {
    override fun observeMachines() = dao.getAll().subscribeOn(Schedulers.io())
    override fun observeImages() = dao.getImageUrls().subscribeOn(Schedulers.io())
    override fun observeMachinesByType(type: MachineType) = dao.getByType(type).subscribeOn(Schedulers.io())
    /**
     * Flattens each emitted list and keeps only the entry with a matching id. It emits again on
     * every DAO emission and emits nothing when no id matches.
     */
    override fun coffeeMachine(id: UUID) = observeMachines().flatMapIterable { it }.filter { it.id == id }

    /**
     * The BARISTA_T lists are checked first, so a name containing substrings from both lists
     * resolves to BARISTA_T. A name matching neither gives null.
     */
    override fun getTypeForDeviceName(deviceName: String) = when {
            DeviceNames.baristaTNames.any { deviceName.contains(it) } -> MachineType.BARISTA_T
            DeviceNames.baristaTsNames.any { deviceName.contains(it) } -> MachineType.BARISTA_TS
            else -> null
        }

    /** The type that the name of the device at [address] tells, or null. */
    fun getMachineType(address: String) =
        getTypeForDeviceName((bluetoothRepository.get() as BluetoothRepositoryImpl).deviceName(address))

}
