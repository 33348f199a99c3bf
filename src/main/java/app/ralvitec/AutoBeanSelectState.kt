/*
 * Screen state for the auto bean select fragment: the value read from the machine and the progress
 * of a save, both starting Uninitialized.
 */
package app.ralvitec

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class AutoBeanSelectState(
        val machineValue: Async<Int?> = Uninitialized,
        val update: Async<Unit> = Uninitialized) : MavericksState
