package dashboard

import android.content.Intent
import app.camera.Requirement
import app.camera.Some
import de.miritra.melitta.connect.milarex.MilaRexPagerActivity
import text.compat.ScriptUtils

/**
 * My Coffee's result (DashboardViewModel.openMilaRex), as the coffee menu handles it
 * (OpenCoffeePagerContinuation): the profiles open when the machine is connected, otherwise the
 * no-connection dialog shows, whose button leads to the setup that the flag names.
 */
class OpenMilaRexCoroutine(private val fragment: DashboardFragment) : suspend (Requirement<Boolean>) -> Unit {
    override suspend fun invoke(result: Requirement<Boolean>) {
        // A Some carries the setup flag for the no-connection dialog. Any other result means
        // connected, so the profiles open.
        if (result is Some) {
            ScriptUtils.showConfirmDialog(fragment, result.value)
        } else {
            fragment.startActivity(Intent(fragment.requireContext(), MilaRexPagerActivity::class.java))
        }
    }
}
