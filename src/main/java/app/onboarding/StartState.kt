package app.onboarding

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * All three steps start Uninitialized; StartFragment acts only on databaseInitialized.
 */
data class StartState(
    val countrySelected: Async<*> = Uninitialized,
    val machineSelected: Async<*> = Uninitialized,
    val databaseInitialized: Async<*> = Uninitialized
) : MavericksState
