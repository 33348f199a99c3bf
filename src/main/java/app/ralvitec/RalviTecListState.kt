/*
 * State of the settings list: the loaded settings, and an open result pairing an optional flag
 * with its setting.
 */
package app.ralvitec

import app.coffeemachine.data.MachineSetting
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class RalviTecListState(
    val settings: Async<List<MachineSetting>> = Uninitialized,
    val open: Async<Pair<Boolean?, MachineSetting>> = Uninitialized
) : MavericksState
