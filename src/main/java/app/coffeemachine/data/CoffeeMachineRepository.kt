package app.coffeemachine.data

import dagger.Lazy
import de.miritra.melitta.connect.bluetooth.BluetoothRepository
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import io.reactivex.Observable

/**
 * The synced coffee machines; each read emits again when the table changes.
 */
interface CoffeeMachineRepository {
    /** The machine link, through which the setup reads a machine's type. */
    val bluetoothRepository: Lazy<BluetoothRepository>

    fun observeMachines(): Observable<List<CoffeeMachine>>

    fun observeImages(): Observable<List<String>>

    fun observeMachinesByType(type: MachineType): Observable<List<CoffeeMachine>>

    /** The machine type a Bluetooth device name stands for, or null for an unknown name. */
    fun getTypeForDeviceName(deviceName: String): MachineType?
}
