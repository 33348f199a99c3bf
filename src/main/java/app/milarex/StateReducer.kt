package app.milarex

import app.coffeemachine.data.MachineType
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

/**
 * Writes an async result into the [MilaRexState] field selected by [mode].
 */
@Suppress("UNCHECKED_CAST")
class StateReducer(val mode: Int) : Function2<MilaRexState, Async<Any?>, MilaRexState> {
    /**
     * Modes: 0 profile update, 1 profile, 2 machine type, any other value direct keys.
     */
    override operator fun invoke(state: MilaRexState, result: Async<Any?>): MilaRexState {
        return when (mode) {
            0 -> {
                // a successful update takes over the cached image
                state.copy(image = if (result is Success) null else state.image, profileUpdate = result as Async<Unit>)
            }

            1 -> {
                state.copy(profile = result as Async<ProfileItem>)
            }

            2 -> {
                state.copy(coffeeMachineType = result as Async<MachineType>)
            }

            else -> {
                state.copy(directKeys = result as Async<List<DirectKey>>)
            }
        }
    }
}
