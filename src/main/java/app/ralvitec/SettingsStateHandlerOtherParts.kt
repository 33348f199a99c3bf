// Case 7 of SettingsStateHandler from another version, dropped from SettingsStateHandler.kt: nothing
// constructs it (WaterHardnessFragment renders itself) and it names views of the water-hardness
// binding (switchEnabled, seekbarWaterhardness, errorView, contentGroup) that exist nowhere. Out of
// the build.
package app.ralvitec

import android.view.View
import app.extensions.getValueOrNull
import app.util.isComplete
import com.airbnb.mvrx.Success

class SettingsStateHandlerOtherParts(val i: Int, val receiver: Any) : (Any?) -> Any? {

    /**
     * Only 7 is handled. Any other value returns null and leaves the receiver untouched.
     */
    override fun invoke(arg: Any?): Any? = when (i) {
        // arg must be a WaterHardnessState and receiver a WaterHardnessFragment. Otherwise the
        // casts throw ClassCastException.
        7 -> invoke(arg as WaterHardnessState, receiver as WaterHardnessFragment)
        else -> null
    }

    private operator fun invoke(state: WaterHardnessState, fragment: WaterHardnessFragment) {
        val machineValue = state.machineValue
        // Content shows only for a successful read whose update is complete. Loading, a failed
        // read or a pending update show the error view.
        if (machineValue is Success && isComplete(state.update)) {
            val hardnessProgress = machineValue.value.getValueOrNull()
            // A null value means no requirement: the switch is checked and the seek bar is
            // disabled instead of showing a level.
            if (hardnessProgress != null) {
                // A set level unchecks the switch, enables the bar and moves it to the level.
                fragment.binding.switchEnabled.isChecked = false
                fragment.binding.seekbarWaterhardness.isEnabled = true
                fragment.binding.seekbarWaterhardness.progress = hardnessProgress.progress
            } else {
                fragment.binding.switchEnabled.isChecked = true
                fragment.binding.seekbarWaterhardness.isEnabled = false
                // mutate() gives this seek bar its own thumb drawable, so hiding it does not
                // change other views that share the drawable.
                fragment.binding.seekbarWaterhardness.thumb.mutate().alpha = 0
                // Without the split track, hiding the thumb leaves no visible gap in the track.
                fragment.binding.seekbarWaterhardness.splitTrack = false
            }

            fragment.binding.errorView.visibility = View.GONE
            fragment.binding.contentGroup.visibility = View.VISIBLE
        } else {
            fragment.binding.errorView.visibility = View.VISIBLE
            fragment.binding.contentGroup.visibility = View.GONE
        }
    }
}
