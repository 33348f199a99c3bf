package app.ralvitec

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * autoOffMachineValue is the machine's switch-off time in minutes of the day (register 14), 0 until
 * read; message is the write of a new time.
 */
data class AutoOffWhenState(
    val autoOffMachineValue: Int = 0,
    val message: Async<Unit> = Uninitialized
) : MavericksState
