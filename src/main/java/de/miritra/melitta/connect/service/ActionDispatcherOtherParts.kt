// Codes 23 and 24 of ActionDispatcher from another version, dropped from ActionDispatcher.kt: only the
// other-version branch 8 of RecipeClickListener (RecipeClickListenerOtherParts.kt) constructs them,
// and they name a MachineValueState that exists nowhere. Out of the build.
package de.miritra.melitta.connect.service

import com.airbnb.mvrx.Async
import app.ralvitec.MachineValueState

object ActionDispatcherOtherParts {
    fun invoke(data: Int, state: Any?, action: Any?): Any? = when (data) {
            23 -> (state as MachineValueState).copy(machineValue = action as Async<Int>)
            24 -> (state as MachineValueState).copy(update = action as Async<Boolean>)
            else -> null
    }
}
