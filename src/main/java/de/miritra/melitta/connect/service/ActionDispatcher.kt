package de.miritra.melitta.connect.service

import com.airbnb.mvrx.Async
import app.coffeemachine.data.MachineType
import app.coffeemachine.data.SelectCoffeeMachineState
import app.ralvitec.AutoBeanSelectState
import app.ralvitec.AutoOffAfterState
import app.ralvitec.ClockState
import app.ralvitec.EnergySavingState
import app.ralvitec.LanguageState
import app.ralvitec.MachineLanguage
import app.ralvitec.MachineWriteResponse
import app.ralvitec.EnergySavingSetting
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine

/**
 * Two-argument reducer; [data] selects which state update is applied.
 */
class ActionDispatcher(
    @JvmField val data: Int
) : (Any?, Any?) -> Any? {
    /**
     * Both arguments are cast unchecked to the types of the chosen branch; a mismatched pair
     * throws ClassCastException, while generic Async type arguments are not checked at runtime,
     * so those errors surface later.
     */
    override fun invoke(state: Any?, action: Any?): Any? {
        // Codes 7 to 10, 18 to 22 and 25 to 28 are listed; any other value, including a negative one, falls through to
        // the LanguageState update.
        return when(data) {
            // Codes 7 to 28 each call copy() on the state, replacing only the named field with the
            // given Async.
            7 -> (state as SelectCoffeeMachineState).copy(sync = action as Async<Boolean>)
            8 -> (state as SelectCoffeeMachineState).copy(coffeeMachines = action as Async<List<CoffeeMachine>>)
            9 -> (state as SelectCoffeeMachineState).copy(selected = action as Async<MachineType>)
            10 -> (state as SelectCoffeeMachineState).copy(completed = action as Async<Unit>)
            18 -> (state as AutoBeanSelectState).copy(machineValue = action as Async<Int?>)
            19 -> (state as AutoBeanSelectState).copy(update = action as Async<Unit>)
            20 -> (state as AutoOffAfterState).copy(machineValue = action as Async<Int>)
            21 -> (state as AutoOffAfterState).copy(limited = action as Async<Int>)
            22 -> (state as AutoOffAfterState).copy(update = action as Async<Unit>)
            25 -> (state as ClockState).copy(machineValue = action as Async<Int>)
            26 -> (state as ClockState).copy(update = action as Async<Unit>)
            27 -> (state as EnergySavingState).copy(machineValue = action as Async<EnergySavingSetting>)
            28 -> (state as EnergySavingState).copy(update = action as Async<MachineWriteResponse>)
            else -> {(state as LanguageState).copy(machineValue = action as Async<MachineLanguage>)}
        }
    }
}
