/*
 * Each state change is handed to a dispatching function that draws the screen, while onViewCreated
 * wires the cancel button, the back handler and the toolbar menu to the view's lifecycle. Progress
 * is watched on its own, and the confirmation dialog cancels by clicking the cancel button itself,
 * so both ways of cancelling share one listener.
 */
package app.preparation

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import app.coffee.menu.DispatchingFunction
import app.freestyle.recipe.RecipeClickListener
import app.landador.BackCallback
import app.landador.DialogDismissListener
import app.landador.ToolbarMenuProvider
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentPreparationBinding
import de.miritra.melitta.connect.main.MainActivity
import de.miritra.utils.binding.BindingFragment

/**
 * The running preparation: its picture, the machine's progress and step, and a button that
 * cancels it. Back and Up ask before cancelling; when the product process is over the main screen
 * opens again.
 */
class PreparationFragment : BindingFragment<FragmentPreparationBinding>(FragmentPreparationBinding::inflate),
    MavericksView {

    companion object

    val viewModel: PreparationViewModel by fragmentViewModel()

    override fun invalidate() {
        withState(viewModel, DispatchingFunction(7, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelButton.setOnClickListener(RecipeClickListener(1, this))
        // Registered with viewLifecycleOwner, the back callback and the menu provider are removed
        // when the view is destroyed, so a recreated view does not add them twice.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackCallback(this, 4))
        requireActivity().addMenuProvider(ToolbarMenuProvider(this, 4), viewLifecycleOwner)
        // For example, a status whose process is no longer PRODUCT and whose info message holds
        // PREPARATION_CANCELLED gives finished and failed, so MainActivity opens with
        // finishedRecipe false.
        viewModel.onEach(PreparationState::progress) { progress ->
            if (progress is Success && progress().finished) {
                startActivity(MainActivity.createIntent(requireContext(), finishedRecipe = !progress().failed))
            }
        }
    }

    fun showConfirmationDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_cancel_title)
            .setPositiveButton(R.string.dialog_cancel_confirm) { _, _ -> binding.cancelButton.callOnClick() }
            .setNegativeButton(R.string.alert_dialog_no, DialogDismissListener(6))
            .show()
    }
}
