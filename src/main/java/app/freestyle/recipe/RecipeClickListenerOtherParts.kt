// Branches 5 and 8 of RecipeClickListener from another version, dropped from RecipeClickListener.kt:
// nothing constructs them (the machine list binds its clicks in CoffeeMachineAdapter; the auto-off-when
// screen writes through AutoOffWhenViewModel.setAutoOffWhen) and they name a CoffeeMachineViewHolder,
// the binding AutoOffWhenBinding and the state behind ActionDispatcher(24), which exist nowhere.
// Out of the build.
package app.freestyle.recipe

import app.coffeemachine.data.CoffeeMachineAdapter
import app.ralvitec.AutoOffWhenFragment
import app.ralvitec.BluetoothRalviTecRepository
import de.miritra.melitta.connect.databinding.AutoOffWhenBinding
import de.miritra.melitta.connect.service.ActionDispatcher as ResultHandler

object RecipeClickListenerOtherParts {
	/**
	 * action fixes the type any must have; an action without a branch does nothing.
	 */
	fun onClick(action: Int, any: Any) {
		when (action) {
			5 -> {
				any as CoffeeMachineAdapter.CoffeeMachineViewHolder
				any.clickListener.onItemClicked()
			}
			8 -> {
				val fragment = any as AutoOffWhenFragment
				// The picker's hour and minute are read at the moment of the click.
				with(fragment.viewModel) {
					// Time of day in minutes
					val minutes = (fragment.binding as AutoOffWhenBinding).timePicker.hour * 60 +
						(fragment.binding as AutoOffWhenBinding).timePicker.minute
					with(ralviTecRepository as BluetoothRalviTecRepository) {
						// For example, a picker set to 07:30 sends 7 * 60 + 30 = 450.
						val it = bluetoothRepository.writeNumericalValue(14.toShort(), minutes)
						execute(it, ResultHandler(24))
					}
				}
			}
		}
	}
}
