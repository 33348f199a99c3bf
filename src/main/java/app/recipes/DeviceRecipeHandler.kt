/*
 * Runs one of two callbacks, chosen by variant, and the meaning of each constructor field changes
 * with it. Variant 0 reacts to a machine recipe by having the view model load data for that
 * recipe's type, and it does so only once. Any other variant gathers Bluetooth discovery events
 * into a list of found devices, one entry per MAC address.
 */
package app.recipes

import app.bluetooth.setup.ConnectionManager
import app.bluetooth.setup.FoundBleDevice
import com.cyritro.sweetblue.rx.RxDiscoveryEvent
import de.miritra.melitta.connect.bluetooth.MachineRecipe
import io.reactivex.Observable
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * With variant 0, addresses is a BooleanRef flag, devices is the view model and owner is the
 * state. Otherwise they are a set of seen addresses, the result list and a ConnectionManager.
 */
class DeviceRecipeHandler(private val addresses: Serializable, private val devices: Any, private val owner: Any, private val variant: Int) :
    (Any) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any): Any {
        when (variant) {
            0 -> {
                val recipe = input as MachineRecipe
                // Once the flag is set, later recipe emissions do nothing.
                if ((addresses as Ref.BooleanRef).element) return Unit
                (devices as BaseRecipeDetailViewModel).observeMachineRecipeType((owner as BaseRecipeDetailState).id, recipe.type)
                addresses.element = true
                return Unit
            }

            else -> {
                val bleDevice = (input as RxDiscoveryEvent).device().bleDevice
                val macAddress: String = bleDevice.macAddress
                // Set.add returns false for an address already seen, so a repeated device is
                // skipped.
                if ((addresses as MutableSet<Any>).add(macAddress)) {
                    // A name equal to "<no_name>" becomes null, and the machine type then stays
                    // null as well.
                    val deviceName = bleDevice.name_normalized
                            .takeUnless { it == "<no_name>" }
                    val type = deviceName?.let {
                        (owner as ConnectionManager)
                            .coffeeMachineRepository.get()
                            .getTypeForDeviceName(deviceName)
                    }
                    (devices as MutableList<FoundBleDevice>).add(
                        FoundBleDevice(bleDevice.macAddress,
                        deviceName, type, false)
                    )
                }
                // Returns an empty Observable, so the list is filled only as a side effect.
                return Observable.empty<Unit>()
            }
        }
    }
}
