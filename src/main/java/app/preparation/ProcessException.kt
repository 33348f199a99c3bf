package app.preparation

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.bluetooth.InfoMessage
import de.miritra.melitta.connect.bluetooth.Process

/**
 * The machine runs another process than the one asked for, with these messages pending.
 */
class ProcessException(@JvmField val process: Process?, @JvmField val infoMessages: Set<InfoMessage>) :
    Exception("Machine busy: $process $infoMessages")

/** Tells which process keeps the machine busy and which messages it shows. */
fun showProcessError(fragment: Fragment, process: Process?, infoMessages: Set<InfoMessage>) {
    /**
     * requireContext throws if the fragment is detached. A null process shows as "null" and an
     * empty message set as an empty string.
     */
    AlertDialog.Builder(fragment.requireContext())
        .setMessage(fragment.getString(R.string.process_error_message, process?.name, infoMessages.joinToString()))
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
