// Kinds 1, 7, 10, 12, 22 and 28 of StateMapper from another version, dropped from StateMapper.kt:
// nothing constructs them, and they name classes and members that exist nowhere (LazyValueCallable,
// BrewTimeOption, RinseTimeOption, logError, ManageProfilesState.selectedProfileId) or a
// SelectCoffeeMachineState whose selection was a Boolean. Out of the build.
package app.coffeemachine.data

import app.bluetooth.setup.LazyValueCallable
import app.logging.logError
import app.ralvitec.BrewTimeOption
import app.ralvitec.RinseTimeOption
import app.milarex.ManageProfilesState
import app.camera.Requirement
import com.airbnb.mvrx.Success
import io.reactivex.Maybe

class StateMapperOtherParts(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Only selected changes, to Success(false); the other fields keep their values.
            1 -> (value as SelectCoffeeMachineState).copy(
                selected = Success(false)
            )
            // fromCallable runs the callable only at subscription; a null result completes the
            // Maybe empty.
            7 -> Maybe.fromCallable(
                LazyValueCallable(
                    3,
                    value as Requirement<*>
                )
            )
            // An unknown brew time falls back to MINUTES_3 instead of failing.
            10 -> {
                val brewTime = value as Int
                BrewTimeOption.values()
                    .firstOrNull { it.value == brewTime } ?: BrewTimeOption.MINUTES_3
            }
            // An unknown rinse time falls back to MINUTES_9.
            12 -> {
                val rinseTime = value as Int
                RinseTimeOption.values()
                    .firstOrNull { it.value == rinseTime } ?: RinseTimeOption.MINUTES_9
            }
            22 -> {
                // The cast makes a value that is not a Throwable fail here rather than being
                // logged.
                value as Throwable
                logError()
                Unit
            }
            // Clears only the selected profile.
            28 -> (value as ManageProfilesState).copy(selectedProfileId = null)
            else -> null
        }
    }
}
