package dialogs

import android.content.DialogInterface
import app.coffeemachine.data.StateMapper
import dashboard.DashboardFragment

/**
 * A dialog button of the dashboard. Kind 2, the only one, is the cancel button of the "connect
 * before prepare" dialog: it drops the direct key's recipe, so that the dialog can show again, and
 * closes the dialog.
 */
class DialogButtonListener(private val kind: Int, private val fragment: DashboardFragment) :
    DialogInterface.OnClickListener {

    /**
     * Neither kind nor the pressed button is looked at, so every press cancels the same way.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.setState(StateMapper(19))
        // Cleared before closing so the next prepare without a connection can show the dialog
        // again.
        fragment.connectDialogShown = false
        dialog.dismiss()
    }
}
