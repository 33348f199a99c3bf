package app.ralvitec

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * The machine's clock in minutes of the day (register 20) and the write of a new time.
 */
data class ClockState(
    val machineValue: Async<Int> = Uninitialized,
    val update: Async<Unit> = Uninitialized
) : MavericksState
