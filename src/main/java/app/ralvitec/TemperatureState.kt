package app.ralvitec

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * The temperature screen: register 22 as read, and an update.
 */
data class TemperatureState(
    val machineValue: Async<Int> = Uninitialized,
    val update: Async<Unit> = Uninitialized
) : MavericksState
