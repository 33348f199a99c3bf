/*
 * Runs one of several deferred operations behind a single Callable. The kind picks the branch, and
 * owner and argument are cast to the types that branch expects. Kind 0 lists base recipes for a
 * machine type, and kind 1 builds a setup Completable for a given machine type or one read from
 * the machine. Kinds 2 to 4 forward to a function or to BluetoothRepositoryImpl helpers, and any
 * other kind emits profile ids. If the kind does not match the owner and argument, a
 * ClassCastException is thrown when call runs, not at construction.
 */
package app.recipes

import app.bluetooth.setup.ConnectionManager
import app.bluetooth.setup.execution
import app.coffeemachine.data.MachineType
import app.coffeemachine.data.MachineTypeLookup
import app.milarex.ProfileRepositoryImpl
import com.cyritro.sweetblue.rx.RxBleDevice
import de.miritra.melitta.connect.bluetooth.BluetoothRepositoryImpl
import de.miritra.melitta.connect.bluetooth.Process
import de.miritra.melitta.connect.service.Favorite
import de.miritra.melitta.connect.service.FavoriteRepositoryImpl
import io.reactivex.Observable
import java.util.concurrent.Callable

class MachineRecipeTask(val owner: Any?, val kind: Int, val argument: Any?) : Callable<Any?>{

    /**
     * Fixes kind 1. A null type makes call read the machine type over Bluetooth instead.
     */
    constructor(argument: MachineType?, owner: ConnectionManager) : this(owner, 1, argument)

    @SuppressWarnings("")
    override fun call(): Any? {
        when (kind) {
            0 -> {
                owner as RecipeManager
                val argument = argument as MachineType
                // Ids 210 to 212 are left out here. For BARISTA_TS they are added and the list
                // sorted, giving 24 ids from 200 to 223 in order; BARISTA_T gets 21.
                val baseIds = listOf<Short>(
                    200, 201, 202, 203, 204, 205, 206, 207, 208, 209,
                    213, 214, 215, 216, 217, 218, 219, 220, 221, 222, 223
                )
                // the TS model has three additional recipes
                val recipeIds = when (argument) {
                    // This when must stay exhaustive, so any new MachineType value needs a branch
                    // here and in the profile branch below.
                    MachineType.BARISTA_T -> baseIds
                    MachineType.BARISTA_TS -> (baseIds + listOf<Short>(210, 211, 212)).sorted()
                }
                // Ids for which findBaseRecipe returns null are dropped, not emitted.
                return recipeIds.mapNotNull { RecipeManager.findBaseRecipe(it) }

            }
            1 -> {
                val owner = owner as ConnectionManager
                val argument = argument as MachineType?
                return if (argument == null) {
                    // The chain only reads value 6, converts it to a type and runs execution for
                    // it once the returned Completable is subscribed.
                    d { "forwarding version query" }
                    // Reads numerical value 6 and maps it through MachineTypeLookup.fromTypeId before
                    // executing for that type.
                    owner.coffeeMachineRepository.get()
                        .bluetoothRepository.get()
                        .readNumericalValue(6)
                        .map { MachineTypeLookup.fromTypeId(it) }
                        .doOnSuccess { d { "machine type read: $it" } }
                        .flatMapCompletable { owner.execution(it) }
                } else {
                    d { "Forwarding machinetype=$argument" }
                    // Only the first emission is used; if the stream completes without one, the
                    // Completable fails.
                    owner.coffeeMachineRepository.get().observeMachinesByType(argument).firstOrError()
                        .flatMapCompletable {
                            owner.execution(it)
                        }
                }
            }
            2 -> {
                val owner = owner as (Any?) -> Any?
                val argument = argument as List<Any>
                // Only the first list element is passed on, and null if the list is empty.
                return owner(argument.firstOrNull())
            }
            3 -> {
                val owner = owner as BluetoothRepositoryImpl
                val argument = argument as RxBleDevice
                return BluetoothRepositoryImpl.setupDeviceCommunicationFor(owner, argument)
            }
            4 -> {
                val owner = owner as Process
                val argument = argument as BluetoothRepositoryImpl
                return BluetoothRepositoryImpl.cancelProcessPayload(owner, argument)
            }
            else -> {
                owner as ProfileRepositoryImpl
                val argument = argument as MachineType
                // BARISTA_T yields five ids (0 to 4); BARISTA_TS yields nine (0 to 8).
                val baseIds = listOf<Short>(0, 1, 2, 3, 4)
                // the TS model offers four more entries
                val profileIds = when (argument) {
                    MachineType.BARISTA_T -> baseIds
                    MachineType.BARISTA_TS -> baseIds + listOf<Short>(5, 6, 7, 8)
                }
                return Observable.fromIterable(profileIds)
            }
        }
    }
}
