/*
 * Async results of the auto-off-after screen: the current machine value, the version read kept as
 * limited, and the save outcome.
 */
package app.ralvitec

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class AutoOffAfterState(
    val machineValue: Async<Int> = Uninitialized,
    val limited: Async<Int> = Uninitialized,
    val update: Async<Unit> = Uninitialized
) : MavericksState
