package common

import android.Manifest
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import access.FileAccessException
import de.miritra.melitta.connect.R

object Checks {

    /**
     * A picture that could not be read for want of the storage permission asks for it through
     * [permissionLauncher]; any other error is reported in a toast.
     */
    @JvmStatic
    fun showError(fragment: Fragment, error: Throwable, permissionLauncher: ActivityResultLauncher<String>) {
        // Only a FileAccessException leads to the permission request. Every other error gets the
        // same generic toast.
        if (error is FileAccessException) {
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            Toast.makeText(fragment.requireContext(), R.string.setting_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
