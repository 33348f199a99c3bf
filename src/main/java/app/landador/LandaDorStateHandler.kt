/*
 * Applies a snapshot of LandaDorState to the fragment and is passed to withState, so invoke
 * receives the view model's current state. Kind 0 syncs the expert-settings controls, kind 2 shows
 * a bean confirmation dialog, and every other kind submits the state. Kind 0 sets the cups seek
 * bar from shots and portion size. On its first run it restores the blend, the cups value and the
 * three posted seek-bar values, then sets owner.initialized. It greys out both component panels
 * once bean selection has succeeded with false.
 */
package app.landador

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import com.airbnb.mvrx.Success
import androidx.appcompat.app.AlertDialog
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.bluetooth.Blend
import de.miritra.melitta.connect.bluetooth.Shots

class LandaDorStateHandler(val owner: LandaDorFragment, val kind: Int) : (LandaDorState) -> Unit {

    override fun invoke(state: LandaDorState) {
        when (kind) {
            0 -> {
                val component = state.component
                if (component.shots !== Shots.NONE) {
                    owner.binding.sbCups.visibility = View.VISIBLE
                } else {
                    owner.binding.sbCups.visibility = View.GONE
                }
                // A portion of 40 ml gives progress 0 and a disabled bar. A portion of 60 ml sets
                // progress 1 when shots are present and attaches the listener. A portion of 80 ml
                // matches neither branch and leaves the bar as it was.
                if (component.portionMl < 50) {
                    owner.binding.sbCups.progress = 0
                    owner.binding.sbCups.isEnabled = false
                } else if (component.portionMl < 75) {
                    if (component.shots !== Shots.NONE) {
                        owner.binding.sbCups.progress = 1
                    }
                    owner.binding.sbCups.setOnSeekBarChangeListener(ExpertSeekBarListener(owner, 1))
                }
                // The initialized flag limits this restore to the first state delivered, so later
                // state updates do not reset the controls.
                if (!owner.initialized) {
                    val blend = component.blend
                    // The when has no else branch, so any other blend value leaves the component
                    // selection unchanged.
                    when (blend) {
                        Blend.BLEND_1 -> owner.selectFirstComponent(true)
                        Blend.BLEND_2 -> owner.selectFirstComponent(false)
                        Blend.BARISTA_T -> owner.selectFirstComponent(true)
                    }
                    if (component.shots !== Shots.NONE) {
                        // The progress is one below the shots ordinal, so a constant with ordinal
                        // 2 gives progress 1.
                        owner.binding.sbCups.progress = component.shots.ordinal - 1
                    }
                    val binding = owner.binding
                    // Posting defers each setProgress until the view's message queue runs the
                    // ProgressUpdater, which reads this same state snapshot.
                    binding.seekbarIntensity.post(ProgressUpdater(owner, state, 0))
                    owner.binding.sbAroma.post(ProgressUpdater(owner, state, 1))
                    owner.binding.sbTemperature.post(ProgressUpdater(owner, state, 2))
                    owner.initialized = true
                }
                val beanSelection = state.beanSelection
                // beanSelection() yields the loaded value, and panels are disabled only for a
                // Success holding false; other async states leave them untouched.
                if (beanSelection is Success && !beanSelection()) {
                    val cards = listOf(owner.binding.panelComponent1, owner.binding.panelComponent2)
                    for (element in cards) {
                        element.isEnabled = false
                        element.isClickable = false
                        element.isFocusable = false
                    }
                    owner.binding.titleComponent1.isActivated = false
                    owner.binding.titleComponent2.isActivated = false
                    owner.binding.imageComponent1.setActualImageResource(R.drawable.tool_bean_disabled_1_big)
                    owner.binding.imageComponent2.setActualImageResource(R.drawable.tool_bean_disabled_2_big)
                    val colorMatrix = ColorMatrix()
                    // Saturation 0 makes a grayscale filter, and the same filter instance is
                    // applied to both images.
                    colorMatrix.setSaturation(0f)
                    val colorMatrixColorFilter = ColorMatrixColorFilter(colorMatrix)
                    owner.binding.imageComponent1.setColorFilter(colorMatrixColorFilter)
                    owner.binding.imageComponent2.setColorFilter(colorMatrixColorFilter)
                }
            }
            1 -> owner.submitResult(state)
            2 -> {
                val message =
                    if (state.beanSelection.invoke() == true) R.string.tool_component_bean_confirmation_1
                    else R.string.tool_component_bean_confirmation_2
                val alertDialog = AlertDialog.Builder(owner.requireContext()).apply {
                    setTitle(owner.getString(R.string.interaction_note_attention))
                    setMessage(message)
                    setPositiveButton(R.string.action_ok, DialogDismissListener(0))
                }
                alertDialog.show()
            }
            3 -> owner.submitResult(state)
            else -> owner.submitResult(state)
        }
    }
}
