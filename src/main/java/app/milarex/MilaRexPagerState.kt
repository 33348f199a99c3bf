package app.milarex

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * The active profiles of the machine, one page each, and whether the alert about the one active
 * profile was already shown.
 */
data class MilaRexPagerState(
    val activeProfiles: Async<List<ProfileItem>> = Uninitialized,
    val isProfileActiveAlertShown: Async<Boolean> = Uninitialized,
) : MavericksState
