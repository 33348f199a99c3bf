package app.melitta.sync

import android.content.DialogInterface
import android.net.Uri
import android.view.LayoutInflater
import app.coffeemachine.data.CoffeeMachineViewModel
import app.freestyle.recipe.ConfirmClickListener
import app.milarex.MilaRexFragment
import app.milarex.MilaRexState
import app.milarex.MilaRexViewModel
import app.milarex.SaveProfileNameClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import de.miritra.melitta.connect.databinding.ProfileDialogBinding

/**
 * A block run with a view model's state; [kind] picks what it does with [owner] and [argument].
 */
class StateSubscriber(private val owner: Any, private val kind: Int, private val argument: Any?) : (Any?) -> Unit {

    /**
     * Kind 0: the rename dialog of a profile page, holding the name typed so far, if any.
     */
    constructor(fragment: MilaRexFragment, name: String?) : this(fragment, 0, name)

    /**
     * Kind 12: saves the page's profile under the given name, with the picture picked for it.
     */
    constructor(viewModel: MilaRexViewModel, name: String, kind: Int) : this(viewModel, kind, name)

    override fun invoke(state: Any?) {
        // Each kind takes its own state type: a MilaRexState for 0 and 12, a Boolean for 8. Any
        // other kind does nothing.
        when (kind) {
            0 -> showNameDialog(owner as MilaRexFragment, state as MilaRexState, argument as String?)
            // Kind 8: the confirmed machine is switched to, knowing whether Bluetooth is available.
            8 -> (owner as CoffeeMachineViewModel).switchMachine(argument as CoffeeMachine, state as Boolean)
            12 -> (owner as MilaRexViewModel).saveProfile(state as MilaRexState, argument as String)
        }
    }

    /**
     * The picture shown is the one just picked, else the profile's own. Tapping it picks another;
     * OK saves, and keeps the dialog open while the name is blank.
     */
    private fun showNameDialog(fragment: MilaRexFragment, state: MilaRexState, name: String?) {
        val context = fragment.requireContext()
        val binding = ProfileDialogBinding.inflate(LayoutInflater.from(context))
        val profile = state.profile()
        // The name passed in wins over the profile's stored name; with neither, the field stays
        // empty.
        binding.nameInput.setText(name ?: profile?.name)
        val picked = state.image
        val image = if (picked != null) Uri.fromFile(picked) else profile?.image
        if (image != null) {
            binding.image.setImageURI(image)
        } else {
            binding.image.setActualImageResource(R.drawable.ic_profile_placeholder_default)
        }
        // The buttons get no listener here, because one set on the builder closes the dialog on
        // every tap. OK's listener is set after show, once the button exists, so a blank name can
        // keep the dialog open.
        val dialog = MaterialAlertDialogBuilder(context)
            .setView(binding.root)
            .setPositiveButton(R.string.action_ok, null)
            .setNegativeButton(R.string.button_cancel, null)
            .setOnDismissListener { if (fragment.dialogBinding === binding) fragment.dialogBinding = null }
            .show()
        val confirm = ConfirmClickListener(binding, 5, fragment)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { confirm.onClick(dialog, DialogInterface.BUTTON_POSITIVE) }
        binding.image.setOnClickListener(SaveProfileNameClickListener(fragment, binding, dialog))
        // Set after show. The dismiss listener clears it only while it still holds this binding,
        // so an older dialog never clears a newer one's.
        fragment.dialogBinding = binding
    }
}
