/*
 * Property reference to machineValue, used to subscribe to the hardness read with onAsync.
 */
package app.ralvitec

import app.camera.Requirement
import com.airbnb.mvrx.Async
import kotlin.reflect.KProperty1

val WaterHardnessMachineValueProperty: KProperty1<WaterHardnessState, Async<Requirement<WaterHardness>>> =
    WaterHardnessState::machineValue
