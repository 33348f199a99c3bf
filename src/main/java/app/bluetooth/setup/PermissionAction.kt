/*
 * Callback bound to the fragment: selector 0 launches the view model delegate with the
 * fine-location permission, and any other selector finishes the hosting activity.
 */
package app.bluetooth.setup

import android.Manifest.permission.ACCESS_FINE_LOCATION

class PermissionAction(
   val owner: BluetoothConnectionFragment,
   val selector: Int
) : () -> Unit {

   override fun invoke() {
      when (selector) {
         0 -> owner.viewModelDelegate.launch(ACCESS_FINE_LOCATION)
         1 -> owner.requireActivity().finish()
         else -> owner.requireActivity().finish()
      }
   }
}
