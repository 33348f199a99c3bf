package de.miritra.melitta.connect.service

import app.ble.internal.Holder
import app.camera.ConnectState
import app.camera.Requirement
import app.coffeemachine.data.CoffeeMachineSelectState
import app.coffeemachine.data.SelectCoffeeMachineState
import app.ralvitec.AutoBeanSelectState
import app.ralvitec.AutoOffAfterState
import app.ralvitec.ClockState
import app.ralvitec.EnergySavingState
import app.ralvitec.LanguageState
import app.ralvitec.MachineValueState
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
     * throws ClassCastException, while generic Holder type arguments are not checked at runtime,
     * so those errors surface later.
     */
    override fun invoke(state: Any?, action: Any?): Any? {
        // Codes 0 to 28 are listed; any other value, including a negative one, falls through to
        // the LanguageState update.
        return when(data) {
            0 -> ServiceAndContactViewModel.withAction(state as ServiceAndContactState, action as Holder<ServiceContact?>?)
            1 -> ServiceAndContactViewModel.withServiceContact(state as ServiceAndContactState, action as Holder<ServiceContact?>?)
            2 -> ServiceAndContactViewModel.withManualAction2(state as ServiceAndContactState, action as Holder<ServiceContact?>?)
            3 -> ServiceAndContactViewModel.combineAnd(state as Boolean, action as Boolean)
            4 -> ServiceAndContactViewModel.withManualDownloadEnabled(state as ServiceAndContactState, action as Holder<Boolean?>?)
            5 -> SyncApiService.createSyncRequest(state as Requirement, action as Boolean)
            // The first list must be non-null, while the second may be null.
            6 -> SyncListener.concatLists(state as List<ConsumableContent?>, action as List<ConsumableContent?>?)
            // Codes 7 to 28 each call copy() on the state, replacing only the named field with the
            // given Holder.
            7 -> (state as SelectCoffeeMachineState).copy(sync = action as Holder<Boolean>)
            8 -> (state as SelectCoffeeMachineState).copy(coffeeMachines = action as Holder<List<CoffeeMachine>>)
            9 -> (state as SelectCoffeeMachineState).copy(selected = action as Holder<CoffeeMachine?>)
            10 -> (state as SelectCoffeeMachineState).copy(completed = action as Holder<Boolean>)
            11 -> (state as CoffeeMachineSelectState).copy(sync = action as Holder<Boolean>)
            12 -> (state as CoffeeMachineSelectState).copy(coffeeMachines = action as Holder<List<CoffeeMachine?>?>)
            13 -> (state as CoffeeMachineSelectState).copy(selected = action as Holder<CoffeeMachine?>)
            14 -> (state as CoffeeMachineSelectState).copy(completed = action as Holder<Boolean?>)
            15 -> (state as ConnectState).copy(device = action as Holder<Device?>)
            16 -> (state as ConnectState ).copy(error = action as Holder<ConnectError?>)
            17 -> (state as ConnectState).copy(status = action as Holder<ConnectStatus>)
            18 -> (state as AutoBeanSelectState).copy(machineValue = action as Holder<Int?>)
            19 -> (state as AutoBeanSelectState).copy(update = action as Holder<Boolean?>)
            20 -> (state as AutoOffAfterState).copy(machineValue = action as Holder<Int>)
            21 -> (state as AutoOffAfterState).copy(limited = action as Holder<Int>)
            22 -> (state as AutoOffAfterState).copy(update = action as Holder<Boolean>)
            23 -> (state as MachineValueState).copy(machineValue = action as Holder<Int>)
            24 -> (state as MachineValueState).copy(update = action as Holder<Boolean>)
            25 -> (state as ClockState).copy(machineValue = action as Holder<Int>)
            26 -> (state as ClockState).copy(update = action as Holder<Boolean>)
            27 -> (state as EnergySavingState).copy(machineValue = action as Holder<EnergySavingContent>)
            28 -> (state as EnergySavingState).copy(update = action as Holder<Boolean>)
            else -> {(state as LanguageState).copy(machineValue = action as Holder<LanguageContent>)}
        }
    }
}
