package app.camera

import android.content.DialogInterface

/**
 * Forwards the click to the callback with the dialog; the button index passed in is not used.
 */
class DialogButtonClickListener(private val kind: Int, private val callback: (dialog: DialogInterface) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Kind 0 carries the positive button's handler, any other kind the negative one's
        when (kind) {
            0 -> callback(dialog)
            else -> callback(dialog)
        }
    }
}
