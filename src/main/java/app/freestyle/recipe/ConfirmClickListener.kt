/*
 * Every mode casts data and owner to the types it needs, so a wrong pairing throws
 * ClassCastException before anything changes.
 */
package app.freestyle.recipe

import android.content.DialogInterface
import android.widget.RadioGroup
import app.coffeemachine.data.CoffeeMachineFragment
import app.melitta.sync.ConsumerAdapter
import app.melitta.sync.StateSubscriber
import app.milarex.ManageProfilesFragment
import app.milarex.MilaRexFragment
import app.milarex.ProfileItem
import app.settings.BluetoothStateSource
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.bluetooth.RecipeProcess
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import de.miritra.melitta.connect.databinding.ComponentDialogBinding
import de.miritra.melitta.connect.databinding.ProfileDialogBinding
import com.airbnb.mvrx.withState

// Click handler shared by several dialogs; mode selects the action
internal class ConfirmClickListener(
    private val data: Any,
    private val mode: Int,
    private val owner: Any,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                data as ComponentDialogBinding
                owner as FreestyleRecipeDetailFragment
                // The checked radio button picks the process. With no button checked (id -1) or an
                // unknown id, the method returns without adding a component or dismissing.
                val process = when ((data.content as RadioGroup).checkedRadioButtonId) {
                    R.id.coffeeRadioButton -> RecipeProcess.COFFEE
                    R.id.milkRadioButton -> RecipeProcess.WARM_MILK
                    R.id.steamRadioButton -> RecipeProcess.STEAM
                    R.id.waterRadioButton -> RecipeProcess.WATER
                    else -> return
                }
                val component = RecipeComponent.default(process)
                // The component is appended first so that lastIndex points at it when its view and
                // slider limits are built.
                owner.components.add(component)
                owner.addComponentView(owner.components.lastIndex, component)
                owner.updateTotals()
                owner.updateSliderLimits(owner.components.lastIndex)
                di.dismiss()
            }

            3 -> {
                data as CoffeeMachineFragment
                owner as CoffeeMachine
                val viewModel = data.viewModel
                // Subscribes to the connected machine stream and hands the returned handle to the
                // view model's keepUntilCleared.
                val d = (viewModel.bluetoothStateSource as BluetoothStateSource)
                    .connectedMachine()
                    .subscribe(ConsumerAdapter(22, StateSubscriber(viewModel, 8, owner)))
                viewModel.keepUntilCleared(d)
                di.dismiss()
            }

            4 -> {
                val fragment: ManageProfilesFragment = data as ManageProfilesFragment
                val profile: ProfileItem = owner as ProfileItem
                // Calls updateProfile with false for the chosen profile's number.
                fragment.viewModel.updateProfile(profile.profileNumber, false)
                di.dismiss()
            }

            else -> {
                data as ProfileDialogBinding
                owner as MilaRexFragment
                // A blank or whitespace-only name sets an error on the input and skips the dismiss
                // call.
                if (!data.nameInput.text.isBlank()) {
                    val viewModel = owner.viewModel
                    // The name is trimmed before it reaches the state subscriber.
                    val name = data.nameInput.text.toString().trim()
                    withState(viewModel, StateSubscriber(viewModel, name, 12))
                    // The stored name and dialog binding are cleared once the dialog's input has
                    // been used.
                    owner.name = null
                    owner.dialogBinding = null
                    di.dismiss()
                } else {
                    data.nameInput.error = owner.getString(R.string.missing_name)
                }
            }
        }
    }
}
