package app.ralvitec

import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miritra.melitta.connect.R

/**
 * What the settings screens do with their results: toasts, leaving the screen, error popups.
 */
fun Fragment.showToast(@StringRes toastId: Int) {
    Toast.makeText(requireContext(), toastId, Toast.LENGTH_SHORT).show()
}

/** Leaves the setting's screen. */
fun Fragment.finishPreferencesActivity() {
    requireActivity().finish()
}

/** Leaves the setting's screen after telling that the setting failed. */
fun Fragment.finishOnHome() {
    // A toast outlives the activity, so the message still shows after finish.
    showToast(R.string.setting_failed)
    requireActivity().finish()
}

/** Goes back as the back key does: here that leaves the setting's screen. */
fun Fragment.popBack() {
    // Going through the dispatcher lets registered back callbacks run before the activity's
    // default back handling.
    requireActivity().onBackPressedDispatcher.onBackPressed()
}

/** Shows a value the screen can't show in its controls. */
fun Fragment.errorPopup(message: String) {
    MaterialAlertDialogBuilder(requireContext())
        .setMessage(message)
        .setPositiveButton(R.string.general_ok) { dialog, _ -> dialog.dismiss() }
        .show()
}

/**
 * true hides the view without keeping its space. false makes it visible.
 */
fun View.setGone(gone: Boolean) {
    isGone = gone
}

/**
 * The toast of a setting that can't be opened; connected is the connection state found (false).
 */
object ErrorToast {
    @Suppress("UNUSED_PARAMETER")
    fun show(fragment: Fragment, connected: Boolean) {
        fragment.showToast(R.string.generic_bluetooth_error_message)
    }
}
