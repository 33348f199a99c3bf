/*
 * Property reference to update, used to watch the write result.
 */
package app.ralvitec

import com.airbnb.mvrx.Async
import kotlin.reflect.KProperty1

val WaterHardnessUpdateProperty: KProperty1<WaterHardnessState, Async<MachineWriteResponse>> =
    WaterHardnessState::update
