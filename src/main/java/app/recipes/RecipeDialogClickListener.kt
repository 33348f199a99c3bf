/*
 * Dialog button handler for the recipe detail screen, with the index picking the outcome. Indexes
 * 0 and 1 serve the unsaved-changes dialog that RecipeClickListener builds, and both end by
 * sending the components. Index 2 and any other index close the hosting activity, with 2 calling
 * prepareRecipe first. Indexes 0 to 2 need both components to be non-null, or the `!!` throws
 * NullPointerException.
 */
package app.recipes

import app.recipes.RecipeDetailFragment as RecipeFragment
import android.content.DialogInterface
import com.airbnb.mvrx.withState

class RecipeDialogClickListener(
    private val owner: RecipeFragment,
    private val index: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (index) {
            0 -> {
                // Copying the current components into the initial ones makes later component
                // comparisons in RecipeClickListener see no change.
                owner.initialComponent1 = owner.component1
                owner.initialComponent2 = owner.component2
                val viewModel = owner.viewModel
                val component1 = owner.component1!!
                val component2 = owner.component2!!
                // The components are captured before withState so the lambda uses them. withState
                // passes the view model's current state, named saveInstantly here, on to
                // prepareRecipe.
                withState(viewModel) { saveInstantly ->
                    viewModel.prepareRecipe(
                        component1,
                        component2,
                        saveInstantly
                    )
                }
                owner.viewModel.setRecipeComponents(owner.component1!!, owner.component2!!)
                dialog.dismiss()
            }

            1 -> {
                dialog.dismiss()
                owner.viewModel.setRecipeComponents(owner.component1!!, owner.component2!!)
            }

            2 -> {
                val viewModel = owner.viewModel
                val component1 = owner.component1!!
                val component2 = owner.component2!!
                withState(viewModel) { saveInstantly ->
                    viewModel.prepareRecipe(
                        component1,
                        component2,
                        saveInstantly
                    )
                }
                dialog.dismiss()
                owner.requireActivity().finish()
            }

            else -> {
                dialog.dismiss()
                owner.requireActivity().finish()
            }
        }
    }

}
