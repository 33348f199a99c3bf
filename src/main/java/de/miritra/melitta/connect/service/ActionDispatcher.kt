package de.miritra.melitta.connect.service

import com.airbnb.mvrx.Async
import app.camera.ConnectState
import app.camera.Requirement
import app.coffeemachine.data.CoffeeMachineSelectState
import app.coffeemachine.data.SelectCoffeeMachineState
import app.ralvitec.AutoBeanSelectState
import app.ralvitec.AutoOffAfterState
import app.ralvitec.ClockState
import app.ralvitec.EnergySavingState
import app.ralvitec.LanguageState
import app.ralvitec.MachineLanguage
import app.ralvitec.MachineWriteResponse
import app.ralvitec.EnergySavingSetting
import de.miritra.melitta.connect.sync.SyncApiService
import de.miritra.melitta.connect.sync.SyncListener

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
        // Codes 0 to 28 are listed; any other value, including a negative one, falls through to
        // the LanguageState update.
        return when(data) {
            0 -> ServiceAndContactViewModel.withAction(state as ServiceAndContactState, action as Async<ServiceContact?>?)
            1 -> ServiceAndContactViewModel.withServiceContact(state as ServiceAndContactState, action as Async<ServiceContact?>?)
            2 -> ServiceAndContactViewModel.withManualAction2(state as ServiceAndContactState, action as Async<ServiceContact?>?)
            3 -> ServiceAndContactViewModel.combineAnd(state as Boolean, action as Boolean)
            4 -> ServiceAndContactViewModel.withManualDownloadEnabled(state as ServiceAndContactState, action as Async<Boolean?>?)
            5 -> SyncApiService.createSyncRequest(state as Requirement<*>, action as Boolean)
            // The first list must be non-null, while the second may be null.
            6 -> SyncListener.concatLists(state as List<ConsumableContent?>, action as List<ConsumableContent?>?)
            // Codes 7 to 28 each call copy() on the state, replacing only the named field with the
            // given Async.
            7 -> (state as SelectCoffeeMachineState).copy(sync = action as Async<Boolean>)
            8 -> (state as SelectCoffeeMachineState).copy(coffeeMachines = action as Async<List<CoffeeMachine>>)
            9 -> (state as SelectCoffeeMachineState).copy(selected = action as Async<CoffeeMachine?>)
            10 -> (state as SelectCoffeeMachineState).copy(completed = action as Async<Boolean>)
            11 -> (state as CoffeeMachineSelectState).copy(sync = action as Async<Boolean>)
            12 -> (state as CoffeeMachineSelectState).copy(coffeeMachines = action as Async<List<CoffeeMachine?>?>)
            13 -> (state as CoffeeMachineSelectState).copy(selected = action as Async<CoffeeMachine?>)
            14 -> (state as CoffeeMachineSelectState).copy(completed = action as Async<Boolean?>)
            15 -> (state as ConnectState).copy(device = action as Async<Device?>)
            16 -> (state as ConnectState ).copy(error = action as Async<ConnectError?>)
            17 -> (state as ConnectState).copy(status = action as Async<ConnectStatus>)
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
