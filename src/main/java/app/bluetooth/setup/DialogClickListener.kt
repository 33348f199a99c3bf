package app.bluetooth.setup

import android.content.DialogInterface

/**
 * The buttons of the setup's dialogs: kind 1 (retry in the Bluetooth-unavailable dialog) resets
 * the Bluetooth stack.
 */
class DialogClickListener(
    private val fragment: BluetoothConnectionFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any other kind only dismisses.
        if (kind == 1) fragment.viewModel.resetBluetooth()
        // Dismissed for every button, whatever the kind.
        dialog.dismiss()
    }
}
