/*
 * Screen state holding the loaded countries, the chosen country and the result of storing it, each
 * Uninitialized until its step runs.
 */
package app.onboarding

import app.onboarding.Country as CountryItem
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class SelectCountryState(
    val countries: Async<List<CountryItem>> = Uninitialized, val selected: Async<CountryItem> = Uninitialized, val confirmed: Async<*> = Uninitialized

) : MavericksState
