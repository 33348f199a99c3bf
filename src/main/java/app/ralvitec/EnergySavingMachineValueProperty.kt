/*
 * Property reference to machineValue, the key the fragment subscribes with through onAsync.
 */
package app.ralvitec

import com.airbnb.mvrx.Async
import kotlin.reflect.KProperty1

val EnergySavingMachineValueProperty: KProperty1<EnergySavingState, Async<EnergySavingSetting>> =
    EnergySavingState::machineValue
