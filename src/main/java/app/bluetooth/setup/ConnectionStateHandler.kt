/*
 * A single function class whose selector picks one of seven steps used in the setup's Rx chains,
 * all reading from the same ConnectionManager. Selectors 0 and 5 map a value to another value. The
 * others return a Single or Completable for the caller to subscribe to.
 */
package app.bluetooth.setup

import app.recipes.MachineRecipeTask
import app.coffeemachine.data.MachineType
import app.optional.toNullable
import app.optional.toOptional
import app.settings.AppSettingsRepositoryImpl
import connection.DeviceStateCallable as DeviceSettingsCallable
import connection.DeviceStateRepositoryImpl as DeviceSettingsImpl
import app.camera.NoRequirement as None
import app.camera.Requirement as Optional
import com.cyritro.sweetblue.BleDevice
import com.cyritro.sweetblue.BleDeviceState
import de.miritra.melitta.connect.bluetooth.ConnectionState
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import io.reactivex.Completable
import io.reactivex.Single

class ConnectionStateHandler(
   val manager: ConnectionManager,
   val selector: Int
) : (Any?) -> Any? {

   override fun invoke(o: Any?): Any? {
      when (selector) {
         0 -> {
            val state = o as ConnectionState
            // An address comes back only for CONNECTED with an initialized device. Any other
            // state, or no initialized device, yields None.
            if (state == ConnectionState.CONNECTED) {
               val bleDevice = manager.bleManager.getDevice(BleDeviceState.INITIALIZED).bleDevice
               if (bleDevice != BleDevice.NULL) {
                  return bleDevice.macAddress.toOptional()
               }
            }
            return None
         }
         1 -> {
            val deviceSettings = manager.deviceSettingsRepository as DeviceSettingsImpl
            // The number given to DeviceSettingsCallable picks which read runs, and fromCallable
            // delays that read until subscription.
            return Single.fromCallable(DeviceSettingsCallable(deviceSettings, 3))
         }
         2 -> {
            // An empty Optional means no stored address, so there is nothing to disconnect and the
            // step completes at once.
            val address = (o as Optional<*>).toNullable() as String?
            return if (address != null) {
               manager.disconnectDevice(address)
            } else {
               Completable.complete()
            }
         }
         3 -> {
            val deviceSettings = manager.deviceSettingsRepository as DeviceSettingsImpl
            return Single.fromCallable(DeviceSettingsCallable(deviceSettings, 0))
         }
         4 -> {
            val machineType = o as MachineType
            // defer builds the recipe task only on subscription, so each subscriber gets a fresh
            // task.
            return Completable.defer { MachineRecipeTask(machineType, manager).call() as Completable }
         }
         5 -> {
            var devices: Iterable<*> = o as List<*>
            // Report devices that are connected by the Android OS as connected.
            val deviceWrapper = manager.bleManager.getDevice(BleDeviceState.INITIALIZED)
            if (deviceWrapper.bleDevice != BleDevice.NULL) {
               @Suppress("UNCHECKED_CAST")
               devices = (devices as Iterable<FoundBleDevice>).map {
                  // Devices match by address equality. For example, with device A initialized, the
                  // list [A, B] becomes [A marked connected, B], and the other entries are
                  // unchanged.
                  if (it.address == deviceWrapper.macAddress) it.withConnected(true) else it
               }
            }
            return devices
         }
         else -> {
            // A null machine is passed through to selectMachine, which is the same call resetAll
            // makes.
            val machine = o as CoffeeMachine?
            return (manager.appSettingsRepository as AppSettingsRepositoryImpl).selectMachine(machine)
         }
      }
   }
}
