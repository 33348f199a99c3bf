package app.ralvitec

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * The rinsing-off screen: machineValue is register 18 read as a switch, update its write.
 */
data class AutoBeanState(
    val machineValue: Async<Boolean> = Uninitialized,
    val update: Async<Unit> = Uninitialized
) : MavericksState
