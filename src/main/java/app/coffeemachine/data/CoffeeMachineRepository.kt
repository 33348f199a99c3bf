package app.coffeemachine.data

import dagger.Lazy
import de.miritra.melitta.connect.bluetooth.BluetoothRepository
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import io.reactivex.Observable
import java.util.UUID

/**
 * The synced coffee machines; each read emits again when the table changes.
 */
interface CoffeeMachineRepository {
    /** The machine link, through which the setup reads a machine's type. */
    val bluetoothRepository: Lazy<out BluetoothRepository>

    /**
     * Emits the whole list again on each change, not only the rows that changed.
     */
    fun observeMachines(): Observable<List<CoffeeMachine>>

    fun observeImages(): Observable<List<String>>

    /**
     * Only machines of the given type; re-emits on change like the other reads.
     */
    fun observeMachinesByType(type: MachineType): Observable<List<CoffeeMachine>>

    /** The machine type a Bluetooth device name stands for, or null for an unknown name. */
    fun getTypeForDeviceName(deviceName: String): MachineType?

    /** The machine with the given id, again whenever the table changes. */
    fun coffeeMachine(id: UUID): Observable<CoffeeMachine>
}
