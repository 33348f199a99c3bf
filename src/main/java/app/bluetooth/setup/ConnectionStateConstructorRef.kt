/*
 * A function object that builds a BluetoothConnectionState from two flags and two permission
 * states. It is shaped like a constructor reference, so the single shared INSTANCE can be passed
 * wherever a four-argument factory is expected.
 */
package app.bluetooth.setup

class ConnectionStateConstructorRef(
   arity: Int,
   owner: Class<*>,
   name: String,
   signature: String,
   flags: Int
) : (Boolean, Boolean, PermissionState, PermissionState) -> BluetoothConnectionState {

   override fun invoke(
      param0: Boolean,
      param1: Boolean,
      param2: PermissionState,
      param3: PermissionState
   ): BluetoothConnectionState =
      BluetoothConnectionState(param0, param1, param2, param3)

   companion object {
      @JvmField
      val INSTANCE = ConnectionStateConstructorRef(
         4,
         BluetoothConnectionState::class.java,
         "<init>",
         "<init>(ZZLde/miritra/melitta/connect/setup/PermissionState;Lde/miritra/melitta/connect/setup/PermissionState;)V",
         0
      )
   }
}
