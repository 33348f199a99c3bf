/*
 * Dialog button handler for the save screen. Kind 0 saves with the trimmed name and the checkbox
 * state and then closes the dialog; any other kind closes the dialog and finishes the activity
 * without saving.
 */
package app.freestyle.recipe

import android.content.DialogInterface

class SaveDialogClickListener(val owner: FreestyleRecipeSaveFragment, val kind: Int) : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) {
		val fragment = owner
		when (kind) {
		0 -> { val viewModel = fragment.viewModel
		val text = fragment.binding.name.text
		viewModel.saveRecipe(text.trim().toString(), fragment.binding.checkbox.isChecked)
		dialog.dismiss() }
		
		else -> { dialog.dismiss()
		fragment.requireActivity().finish() }
		}
	}
}
