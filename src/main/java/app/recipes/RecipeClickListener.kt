/*
 * Handles clicks in the recipe detail screen, with the index choosing the action. Indexes 0 and 1
 * hand view-model work to DeviceNameMapper and DispatchingFunction. Any other index sends the
 * current components, first asking whether to save them when they differ from what was loaded.
 */
package app.recipes

import de.miritra.melitta.connect.R
import app.recipes.RecipeDetailFragment as RecipeFragment
import android.app.AlertDialog
import android.view.View
import app.coffee.menu.DeviceNameMapper
import app.coffee.menu.DispatchingFunction
import com.airbnb.mvrx.withState

class RecipeClickListener(
    private val owner: RecipeFragment,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                owner.viewModel.setState(DeviceNameMapper(2))
            }

            1 -> {
                val value = owner.viewModel
                withState(value, DispatchingFunction(2, value))
            }

            else -> {
                // A change in either component or in the recipe type opens a dialog that cannot be
                // cancelled. Its positive button (RecipeDialogClickListener 0) marks the edits as
                // saved and calls prepareRecipe before sending; its negative button (1) only
                // sends.
                if (owner.initialComponent1 != owner.component1 || owner.initialComponent2 != owner.component2 || owner.savedRecipeType != owner.recipeType) {
                    AlertDialog.Builder(owner.requireContext())
                        .setTitle(R.string.dialog_attention)
                        .setMessage(R.string.recipe_save_changes_message)
                        .setPositiveButton(
                            R.string.recipe_save_and_prepare,
                            RecipeDialogClickListener(owner, 0)
                        )
                        .setNegativeButton(
                            R.string.recipe_prepare_only,
                            RecipeDialogClickListener(owner, 1)
                        )
                        .setCancelable(false)
                        .show()
                } else if (owner.component1 != null && owner.component2 != null) {
                    val value2 = owner.viewModel
                    value2.setRecipeComponents(owner.component1!!, owner.component2!!)
                }
            }
        }
    }
}
