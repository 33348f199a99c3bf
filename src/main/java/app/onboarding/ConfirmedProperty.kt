/*
 * Property reference that reads SelectCountryState.confirmed from a receiver cast to that state.
 */
package app.onboarding

import kotlin.jvm.internal.PropertyReference1Impl

object ConfirmedProperty : PropertyReference1Impl(SelectCountryState::class, "confirmed", "getConfirmed()Lcom/airbnb/mvrx/Async;") {
    override fun get(receiver: Any?): Any = ((receiver as SelectCountryState).confirmed)
}
