/*
 * Mavericks state for choosing a coffee machine. Every Async field starts as Uninitialized until
 * the view model sets it.
 */
package app.coffeemachine.data

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine

data class SelectCoffeeMachineState(
	val sync: Async<*> = Uninitialized,
	val coffeeMachines: Async<List<CoffeeMachine>> = Uninitialized,
	val selected: Async<MachineType> = Uninitialized,
	val completed: Async<Unit> = Uninitialized,
) : MavericksState
