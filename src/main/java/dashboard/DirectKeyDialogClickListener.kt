/*
 * Handles the connect dialog's positive button. It opens the base recipe detail for recipeId with
 * the checkbox state, applies a StateMapper to the view-model state, and clears connectDialogShown
 * so a later selection can show the dialog again.
 */
package dashboard

import android.content.DialogInterface
import de.miritra.melitta.connect.databinding.DialogConnectBeforePrepareBinding
import de.miritra.melitta.connect.recipe.base.BaseRecipeDetailActivity
import app.coffeemachine.data.StateMapper

class DirectKeyDialogClickListener(
    private val fragment: DashboardFragment,
    private val recipeId: Short,
    private val dialogBinding: DialogConnectBeforePrepareBinding
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val context = fragment.requireContext()
        val checkBox = dialogBinding.checkbox
        val isChecked = checkBox.isChecked
        fragment.startActivity(BaseRecipeDetailActivity.createRecipeIntent(context, recipeId, true, true, isChecked))
        fragment.viewModel.setState(StateMapper(19))
        fragment.connectDialogShown = false
        dialog.dismiss()
    }
}
