package app.coffeemachine.data

import app.util.DeviceNames
import io.reactivex.schedulers.Schedulers

internal class CoffeeMachineRepository2(private val dao: CoffeeMachineDao, val bluetoothRepository: BluetoothRepository) : CoffeeMachineRepository {
    /**
     * Dao queries run on the io scheduler so observers never hit the database on the main thread.
     */
    override fun observeMachines() = dao.getAll().subscribeOn(Schedulers.io())
    override fun observeImages() = dao.getImageUrls().subscribeOn(Schedulers.io())
    override fun observeMachinesByType(type: MachineType) = dao.getByType(type).subscribeOn(Schedulers.io())

    /**
     * The first matching list wins: a name matching both Barista T and TS patterns is typed
     * BARISTA_T. Unknown names give null.
     */
    override fun getTypeForDeviceName(deviceName: String) = when {
            DeviceNames.baristaTNames.any { deviceName.contains(it) } -> MachineType.BARISTA_T
            DeviceNames.baristaTsNames.any { deviceName.contains(it) } -> MachineType.BARISTA_TS
            else -> null
        }

}
