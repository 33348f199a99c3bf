/*
 * Stores the typed profile name on the fragment, starts image picking, drops the fragment's dialog
 * binding and then dismisses the dialog.
 */
package app.milarex

import android.app.Dialog
import android.view.View
import de.miritra.melitta.connect.databinding.ProfileDialogBinding

internal class SaveProfileNameClickListener(private val fragment: MilaRexFragment, private val dialogBinding: ProfileDialogBinding, private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.name = dialogBinding.nameInput.text.toString()
        fragment.viewModel.pickImage()
        fragment.dialogBinding = null
        dialog.dismiss()
    }
}
