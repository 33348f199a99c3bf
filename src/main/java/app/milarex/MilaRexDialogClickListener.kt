/*
 * Handles a button press in a profile dialog for MilaRexPagerFragment. Action 0 opens
 * ManageProfilesActivity, and any other action stores profileActiveAlertShown as true; both then
 * dismiss the dialog.
 */
package app.milarex

import android.content.DialogInterface
import android.content.Intent
import app.settings.AppSettingsRepositoryImpl
import de.miritra.melitta.connect.milarex.ManageProfilesActivity

class MilaRexDialogClickListener(val fragment: MilaRexPagerFragment, val action: Int) :
        DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val it = fragment
        when (action) {
            0 -> {
                it.startActivity(Intent(it.requireContext(), ManageProfilesActivity::class.java))
                di.dismiss()
            }

            else -> {
                // Throws ClassCastException unless the fragment's view model and repository are
                // these concrete types. The write is subscribed without waiting for it to finish.
                val repository = (it.viewModel as MilaRexPagerViewModel)
                    .appSettingsRepository as AppSettingsRepositoryImpl
                AppSettingsRepositoryImpl.setOnIo(repository.profileActiveAlertShown, true).subscribe()
                di.dismiss()
            }
        }
    }
}
