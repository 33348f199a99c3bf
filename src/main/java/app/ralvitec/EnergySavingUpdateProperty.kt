/*
 * Property reference to update, used to watch the write result through onAsync.
 */
package app.ralvitec

import com.airbnb.mvrx.Async
import kotlin.reflect.KProperty1

val EnergySavingUpdateProperty: KProperty1<EnergySavingState, Async<MachineWriteResponse>> =
    EnergySavingState::update
