/*
 * Handles button clicks from the detail screen's dialogs. Modes 1 and 3 both reject an empty
 * component list and otherwise start a save through StateHandler. Mode 2 starts it without
 * preparing afterwards, and mode 3 prepares once the save is done.
 */
package app.freestyle.recipe

import android.content.DialogInterface
import com.airbnb.mvrx.withState

internal class DialogClickListener(
    private val fragment: FreestyleRecipeDetailFragment,
    private val mode: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) = when (mode) {
        0 -> {
            fragment.viewModel.favoriteUpdateAction(true)
            di.dismiss()
        }

        1 -> {
            if (fragment.components.isEmpty()) {
                fragment.showErrorDialog()
            } else {
                withState(fragment.viewModel, StateHandler(fragment, 2))
            }
            di.dismiss()
        }

        2 -> {
            // The dialog is dismissed before the activity finishes.
            di.dismiss()
            fragment.requireActivity().finish()
        }

        // Mode 3 differs from mode 1 only in the StateHandler mode.
        3 -> {
            if (fragment.components.isEmpty()) {
                fragment.showErrorDialog()
            } else {
                withState(fragment.viewModel, StateHandler(fragment, 3))
            }
            di.dismiss()
        }

        else -> {
            di.dismiss()
            fragment.requireActivity().finish()
        }
    }
}
