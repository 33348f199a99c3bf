/*
 * Dialog button handler that, whichever button was pressed, opens one of two setup screens from
 * the hosting fragment: the Bluetooth connection activity when useBluetooth is set, otherwise the
 * installation manual activity.
 */
package app.camera

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment
import de.miritra.melitta.connect.setup.BluetoothConnectionActivity
import de.miritra.melitta.connect.setup.InstallationManualActivity

class NoConnectionClickListener(
    private val fragment: Fragment,
    private val useBluetooth: Boolean
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val intent = Intent(
            fragment.requireContext(),
            if (useBluetooth)
                BluetoothConnectionActivity::class.java
            else
                InstallationManualActivity::class.java
        )
        fragment.startActivity(intent)
    }

}
