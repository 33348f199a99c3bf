/*
 * Holds the water hardness screen's read requirement and write result, both Uninitialized until a
 * request starts.
 */
package app.ralvitec

import app.camera.Requirement
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class WaterHardnessState(
    val machineValue: Async<Requirement<WaterHardness>> = Uninitialized,
    val update: Async<MachineWriteResponse> = Uninitialized
) : MavericksState
