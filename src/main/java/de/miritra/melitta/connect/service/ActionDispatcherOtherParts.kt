// The branches of ActionDispatcher from another version: nothing constructs these kinds, and they
// name members and classes that exist nowhere (ServiceAndContactViewModel.withAction…,
// SyncApiService.createSyncRequest, SyncListener.concatLists, CoffeeMachineSelectState, the
// device/error/status fields of ConnectState), and codes 23 and 24, which only the other-version
// branch 8 of RecipeClickListener (RecipeClickListenerOtherParts.kt) constructs, over a
// MachineValueState that exists nowhere. Out of the build.
package de.miritra.melitta.connect.service

import com.airbnb.mvrx.Async
import app.camera.ConnectState
import app.ralvitec.MachineValueState
import app.camera.Requirement
import app.coffeemachine.data.CoffeeMachineSelectState
import app.ralvitec.MachineValueState
import de.miritra.melitta.connect.sync.SyncApiService
import de.miritra.melitta.connect.sync.SyncListener

object ActionDispatcherOtherParts {
    /**
     * Maps an integer code to a state update; state and action are cast to the types that code
     * expects, and a wrong class throws ClassCastException. Generic arguments are not checked by
     * these casts. Non-nullable target types throw on null. Codes 11 to 17 and 23 and 24 return a
     * copy with one field replaced. Any unlisted code returns null.
     */
    fun invoke(data: Int, state: Any?, action: Any?): Any? {
        return when(data) {
            0 -> ServiceAndContactViewModel.withAction(state as ServiceAndContactState, action as Async<ServiceContact?>?)
            1 -> ServiceAndContactViewModel.withServiceContact(state as ServiceAndContactState, action as Async<ServiceContact?>?)
            2 -> ServiceAndContactViewModel.withManualAction2(state as ServiceAndContactState, action as Async<ServiceContact?>?)
            // Both values must be non-null Booleans.
            3 -> ServiceAndContactViewModel.combineAnd(state as Boolean, action as Boolean)
            4 -> ServiceAndContactViewModel.withManualDownloadEnabled(state as ServiceAndContactState, action as Async<Boolean?>?)
            5 -> SyncApiService.createSyncRequest(state as Requirement<*>, action as Boolean)
            // The first list must be non-null, while the second may be null.
            6 -> SyncListener.concatLists(state as List<ConsumableContent?>, action as List<ConsumableContent?>?)
            11 -> (state as CoffeeMachineSelectState).copy(sync = action as Async<Boolean>)
            12 -> (state as CoffeeMachineSelectState).copy(coffeeMachines = action as Async<List<CoffeeMachine?>?>)
            13 -> (state as CoffeeMachineSelectState).copy(selected = action as Async<CoffeeMachine?>)
            14 -> (state as CoffeeMachineSelectState).copy(completed = action as Async<Boolean?>)
            15 -> (state as ConnectState).copy(device = action as Async<Device?>)
            16 -> (state as ConnectState ).copy(error = action as Async<ConnectError?>)
            17 -> (state as ConnectState).copy(status = action as Async<ConnectStatus>)
            23 -> (state as MachineValueState).copy(machineValue = action as Async<Int>)
            24 -> (state as MachineValueState).copy(update = action as Async<Boolean>)
            else -> null
        }
    }
}
