// Parts of ForwardingCallback from another version: nothing constructs it as a bond listener, as a
// bonding Completable (any kind but 3) or as a Function3, and these parts call members and name a
// class that exist nowhere (BluetoothRepositoryImpl.bondDevice/onBondEvent, app.state.CombinedState).
// Out of the build.
package app.bluetooth

import app.state.CombinedState
import com.cyritro.sweetblue.BondListener
import com.cyritro.sweetblue.rx.RxBleDevice
import de.miritra.melitta.connect.bluetooth.BluetoothRepositoryImpl
import io.reactivex.functions.Function3

         else -> {
            // Any other kind hands the bond to the repository; target must then be an RxBleDevice
            // or this cast throws.
            BluetoothRepositoryImpl.bondDevice(target as RxBleDevice, emitter)
         }
   /**
    * Target must be the emitter of the bond request; the event is handed on to settle it.
    */
   override fun onEvent(event: BondListener.BondEvent) {
      BluetoothRepositoryImpl.onBondEvent(target as CompletableEmitter, event)
   }

   /**
    * Target must be a three-argument function whose result is a CombinedState; any other result
    * makes the cast throw.
    */
   @Suppress("UNCHECKED_CAST")
   override fun apply(p0: Any, p1: Any, p2: Any): Any {
      // This cast only checks that target is a three-argument function; wrong argument types fail
      // inside the call.
      val combiner = target as (Any, Any, Any) -> Any
      return combiner(p0, p1, p2) as CombinedState
   }
