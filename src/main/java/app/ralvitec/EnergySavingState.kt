/*
 * Holds the energy-saving read and the write result. Both begin Uninitialized until a request
 * stores Loading, then Success or Fail.
 */
package app.ralvitec

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class EnergySavingState constructor (
    @JvmField val machineValue: Async<EnergySavingSetting> = Uninitialized,
    @JvmField val update: Async<MachineWriteResponse> = Uninitialized,
) : MavericksState {
}
