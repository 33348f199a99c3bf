/*
 * Handles clicks on the freestyle recipe detail screen, with mode choosing the action. Mode 0
 * opens the add-component dialog, 1 passes a state snapshot to StateHandler, and 2 asks for
 * confirmation before marking the recipe as a favorite through DialogClickListener. Mode 3
 * prepares the recipe or first offers to save it, and any other mode calls
 * favoriteUpdateAction(false) directly. Each dialog button hands control to ConfirmClickListener,
 * DialogClickListener or DialogDismissListener, which then call back into the fragment.
 */
package app.freestyle.recipe

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import app.landador.DialogDismissListener
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.ComponentDialogBinding
import de.miritra.melitta.connect.databinding.FragmentFreestyleRecipeDetailBinding

internal class AddComponentClickListener(
    private val fragment: FreestyleRecipeDetailFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The view is inflated without a parent because setView places it in the dialog.
                // Its binding goes to the confirm listener, which reads the checked radio button
                // from it.
                val dialogView = LayoutInflater
                    .from(fragment.requireContext())
                    .inflate(R.layout.component_dialog, null)
                val binding = ComponentDialogBinding.bind(dialogView)
                MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                    setView(dialogView)
                    setPositiveButton(R.string.dlg_add, ConfirmClickListener(binding, 0, fragment))
                    setNegativeButton(R.string.alert_dialog_cancel, DialogDismissListener(4))
                }.show()
            }

            1 -> {
                // StateHandler mode 0 reads the current twoCups flag and passes its inverse to
                // setConnectedState.
                withState(fragment.viewModel, StateHandler(fragment, 0))
            }

            2 -> {
                fun showDialog() = MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                    setMessage(R.string.dlg_remove_components)
                    // OK runs DialogClickListener mode 0, which calls favoriteUpdateAction(true).
                    setPositiveButton(android.R.string.ok, DialogClickListener(fragment, 0))
                    setNegativeButton(R.string.alert_dialog_cancel, DialogDismissListener(3))
                }.show()
                showDialog()
            }

            3 -> {
                // An empty list only shows the error. A list equal element by element to the
                // loaded baseline is prepared at once, with the button disabled against a second
                // request. Any other list triggers a save prompt.
                if (fragment.components.isEmpty()) {
                    fragment.showErrorDialog()
                } else if (fragment.components == fragment.initialComponents) {
                    fragment.viewModel.setPrepare(fragment.components)
                    (fragment.binding as FragmentFreestyleRecipeDetailBinding).prepareButton.isEnabled = false
                } else {
                    // Yes runs DialogClickListener mode 3, which saves and then prepares. No runs
                    // mode 4, which closes the activity. The dialog can't be cancelled, so one of
                    // the two must be chosen.
                    AlertDialog.Builder(fragment.requireContext())
                        .setTitle(R.string.title_save_changes)
                        .setMessage(R.string.message_save_changes)
                        .setPositiveButton(
                            R.string.alert_dialog_yes,
                            DialogClickListener(fragment, 3)
                        )
                        .setNegativeButton(
                            R.string.alert_dialog_no,
                            DialogClickListener(fragment, 4)
                        )
                        .setCancelable(false)
                        .show()
                }
            }

            else -> {
                fragment.viewModel.favoriteUpdateAction(false)
            }
        }
    }
}
