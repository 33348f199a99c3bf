/*
 * Holds the profiles, machine type and toggle results as Async values, each Uninitialized until
 * its stream runs.
 */
package app.milarex

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class ManageProfilesState(val profiles: Async<*> = Uninitialized, val coffeeMachineType: Async<*> = Uninitialized, val toggle: Async<*> = Uninitialized) : MavericksState
