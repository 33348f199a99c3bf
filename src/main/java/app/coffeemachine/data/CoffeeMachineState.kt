package app.coffeemachine.data

import app.camera.Requirement
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine

/**
 * The switch-machine screen: the synced machines, the type of the machine in use (NoRequirement
 * while none is), and the outcome of a switch: true once the new machine is saved, false when
 * Bluetooth is not available.
 */
data class CoffeeMachineState(
    val machines: Async<List<CoffeeMachine>> = Uninitialized,
    val selection: Async<Requirement<MachineType>> = Uninitialized,
    val selected: Async<Boolean> = Uninitialized,
) : MavericksState
