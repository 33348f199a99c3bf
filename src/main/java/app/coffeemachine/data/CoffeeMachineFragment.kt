/*
 * Lists machines through a CoffeeMachineAdapter that receives this fragment as its
 * CoffeeMachineWriter, and re-renders each state change through DispatchingFunction 24.
 * insertMachine opens a confirm dialog whose OK hands the machine to ConfirmClickListener 3, and a
 * successful new value of the state's selected then runs ShowBluetoothConnectionAction.
 */
package app.coffeemachine.data

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import app.coffee.menu.DispatchingFunction
import app.freestyle.recipe.ConfirmClickListener
import app.landador.DialogDismissListener
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import de.miritra.melitta.connect.databinding.FragmentListBinding
import de.miritra.utils.binding.BindingListFragment

/**
 * The switch-machine screen (SwitchCoffeeMachineActivity): the synced machines with the one in use
 * marked. A tapped machine is switched to once the user confirms (ConfirmClickListener); then the
 * Bluetooth setup opens, or a toast tells that Bluetooth is not available
 * (ShowBluetoothConnectionAction).
 */
internal class CoffeeMachineFragment :
    BindingListFragment<FragmentListBinding>(FragmentListBinding::list, FragmentListBinding::inflate),
    MavericksView, CoffeeMachineWriter {

    val viewModel: CoffeeMachineViewModel by fragmentViewModel()

    override fun createAdapter() = CoffeeMachineAdapter(this)

    override fun invalidate() {
        // withState hands the current state to DispatchingFunction 24 bound to this fragment,
        // which does the rendering.
        withState(viewModel, DispatchingFunction(24, this))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        // uniqueOnly delivers each Success of selected once, so a re-created view does not run the
        // action again for the same result.
        viewModel.onAsync(
            CoffeeMachineState::selected, uniqueOnly(),
            onSuccess = ShowBluetoothConnectionAction(this, null) as suspend (Boolean) -> Unit
        )
    }

    override fun insertMachine(machine: CoffeeMachine) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(machine.name)
            .setMessage(R.string.switch_machine_message)
            .setPositiveButton(R.string.action_ok, ConfirmClickListener(this, 3, machine))
            .setNegativeButton(R.string.common_cancel, DialogDismissListener(15))
            .show()
    }

    override fun clearAll() {
        viewModel.clearAll()
    }
}
