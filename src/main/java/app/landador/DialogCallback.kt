/*
 * Handles dialog callbacks for a fragment, picked by a fixed kind. Kind 0 resolves a string
 * resource id. Each other kind opens a system screen (wireless, app details, location or the
 * Bluetooth enable request) and then dismisses the dialog passed in.
 */
package app.landador

import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

class DialogCallback(private val fragment: Fragment, private val kind: Int) :
    (Any) -> Any? {

  override fun invoke(arg: Any) = when (kind) {
    0 -> fragment.getString(arg as Int)
    1 -> {
      val dialog = arg as DialogInterface
      // The wireless settings screen opens only while the fragment is attached, because
      // startActivity needs a host. The dialog is dismissed either way.
      if (fragment.isAdded) {
        fragment.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        dialog.dismiss()
      } else {
        dialog.dismiss()
      }
    }
    2 -> {
      val dialog = arg as DialogInterface
      // Targets this app's own details page by building a "package:" URI from the fragment's
      // package name.
      val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts(
            "package",
            fragment.requireContext().packageName, null
        )
      }
      fragment.startActivity(intent)
      dialog.dismiss()
    }
    3 -> {
      val dialog = arg as DialogInterface
      fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
      dialog.dismiss()
    }
    else -> {
      val dialog = arg as DialogInterface
      fragment.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
      dialog.dismiss()
    }
  }
}
