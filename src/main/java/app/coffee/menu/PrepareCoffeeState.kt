/*
 * Mavericks screen state whose only field tracks an async Requirement<Boolean> result,
 * Uninitialized by default.
 */
package app.coffee.menu

import app.camera.Requirement
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class PrepareCoffeeState(
    val openMilaRex: Async<Requirement<Boolean>> = Uninitialized,
) : MavericksState
