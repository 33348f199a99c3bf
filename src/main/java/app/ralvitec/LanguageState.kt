/*
 * Holds the machine's language read and the write result, both starting Uninitialized.
 */
package app.ralvitec

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class LanguageState(
    val machineValue: Async<MachineLanguage> = Uninitialized,
    val update: Async<Unit> = Uninitialized,
) : MavericksState
