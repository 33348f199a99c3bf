package dashboard

import android.content.Intent
import app.camera.NoRequirement
import de.miritra.melitta.connect.setup.BluetoothConnectionActivity

/**
 * The Connect row's result (DashboardViewModel.connect): NoRequirement when the machine is
 * connected by now, which needs nothing more; otherwise the Bluetooth connection screen opens.
 */
class ConnectCoroutine(private val fragment: DashboardFragment) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        // Any result other than NoRequirement opens the connection screen, and null is one of
        // those results.
        if (result != NoRequirement) {
            fragment.startActivity(Intent(fragment.requireContext(), BluetoothConnectionActivity::class.java))
        }
    }
}
