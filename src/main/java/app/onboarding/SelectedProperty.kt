/*
 * Property reference that reads the selected country Async from a SelectCountryState receiver.
 */
package app.onboarding

import kotlin.jvm.internal.PropertyReference1Impl

object SelectedProperty : PropertyReference1Impl(SelectCountryState::class, "selected", "getSelected()Lcom/airbnb/mvrx/Async;") {
    override fun get(receiver: Any?): Any = ((receiver as SelectCountryState).selected)
}
