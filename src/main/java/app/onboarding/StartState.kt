package app.onboarding

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * All three steps start Uninitialized; StartFragment routes once all three have succeeded.
 */
data class StartState(
    val countrySelected: Async<Boolean> = Uninitialized,
    val machineSelected: Async<Boolean> = Uninitialized,
    val databaseInitialized: Async<*> = Uninitialized
) : MavericksState
