/*
 * Runs one of two small tasks picked by selector: it reads the MAC address of the manager's
 * initialized device, or it unwraps an Optional into a nullable value.
 */
package app.bluetooth.setup

import app.optional.toNullable
import app.optional.toOptional
import app.camera.Requirement as Optional
import com.cyritro.sweetblue.BleDevice
import com.cyritro.sweetblue.BleDeviceState
import java.util.concurrent.Callable

class BluetoothAdapterCallable(
   val selector: Int,
   val value: Any?
) : Callable<Any?> {

   override fun call(): Any? {
      when (selector) {
         0 -> {
            val manager = value as ConnectionManager
            val initialized = manager.bleManager.getDevice(BleDeviceState.INITIALIZED)
            // A wrapper whose bleDevice is BleDevice.NULL counts as no device, so the result
            // becomes an empty Optional.
            val device = if (initialized.bleDevice != BleDevice.NULL) initialized else null
            return device?.macAddress.toOptional()
         }
         else -> return (value as Optional<*>).toNullable()
      }
   }
}
