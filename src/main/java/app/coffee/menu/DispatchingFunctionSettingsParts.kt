// Ids 25 to 28 and the fallback of DispatchingFunction from another version, dropped from
// DispatchingFunction.kt: renderers of the machine settings screens that nothing constructs, over
// state fields (enabled, duration, automatic, time, mode, status) and views (option5Minutes,
// firstOption, ...) that exist nowhere; the screens render themselves. Out of the build.
package app.coffee.menu

import android.view.View
import android.widget.CompoundButton
import com.airbnb.mvrx.Success
import app.ralvitec.AutoBeanSelectFragment
import app.ralvitec.AutoBeanSelectState
import app.ralvitec.AutoOffAfterFragment
import app.ralvitec.AutoOffAfterState
import app.ralvitec.AutoOffWhenFragment
import app.ralvitec.AutoOffWhenState
import app.ralvitec.ClockFragment
import app.ralvitec.ClockState
import app.ralvitec.EnergySavingFragment
import app.ralvitec.EnergySavingState
import app.ui.UiUtils

/**
 * id picks the screen renderer and captured must be that screen's fragment; any id other than 25
 * to 28 falls to the energy-saving renderer, so a wrong id fails as a ClassCastException on the
 * state rather than as a missing branch.
 */
class DispatchingFunctionSettingsParts(@JvmField val id: Int, @JvmField val captured: Any?) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        return when (id) {
            25 -> {
                val state = argument as AutoBeanSelectState
                val fragment = captured as AutoBeanSelectFragment
                val enabled = state.enabled
                // Every renderer here keeps one rule: content shows and progress hides only when
                // the value is a Success and UiUtils.isSettled accepts the status; otherwise
                // progress shows and content hides, and the two always switch as a pair.
                if (enabled is Success<*> && UiUtils.isSettled(state.status)) {
                    val autoBeanSwitch = fragment.binding.autoBeanSwitch
                    val checked = enabled.value
                    // The label is picked from two string resources by the same flag that checks
                    // the switch, so text and checked state move together.
                    fragment.binding.autoBeanSwitch.setText(if (checked) 2131886269 else 2131886268)
                    autoBeanSwitch.setChecked(checked)
                    fragment.binding.progress.setVisibility(View.GONE)
                    fragment.binding.content.setVisibility(View.VISIBLE)
                } else {
                    fragment.binding.progress.setVisibility(View.VISIBLE)
                    fragment.binding.content.setVisibility(View.GONE)
                }
                Unit
            }
            26 -> {
                val state = argument as AutoOffAfterState
                val fragment = captured as AutoOffAfterFragment
                val duration = state.duration
                // Both duration and automatic must be a Success, plus a settled status, before
                // anything is shown.
                if (duration is Success<*>) {
                    val automatic = state.automatic
                    if (automatic is Success<*> && UiUtils.isSettled(state.status)) {
                        // The duration's ordinal picks the radio option in order, 0 the
                        // five-minute one up to 5 the automatic one; an ordinal past 5 throws
                        // NoWhenBranchMatchedException.
                        val option: CompoundButton = when (duration.value.ordinal) {
                            0 -> fragment.binding.option5Minutes
                            1 -> fragment.binding.option15Minutes
                            2 -> fragment.binding.option30Minutes
                            3 -> fragment.binding.option1Hour
                            4 -> fragment.binding.option3Hours
                            5 -> fragment.binding.optionAutomatic
                            else -> throw NoWhenBranchMatchedException()
                        }
                        option.setChecked(true)
                        // The automatic flag only changes the automatic option's label, between
                        // two string resources, whichever option was checked.
                        if (automatic.value) {
                            fragment.binding.optionAutomatic.setText(2131886112)
                        } else {
                            fragment.binding.optionAutomatic.setText(2131886481)
                        }
                        fragment.binding.progress.setVisibility(View.GONE)
                        fragment.binding.content.setVisibility(View.VISIBLE)
                        // Returns early so the fallback below, which shows progress, runs only
                        // when a condition failed.
                        return Unit
                    }
                }
                fragment.binding.progress.setVisibility(View.VISIBLE)
                fragment.binding.content.setVisibility(View.GONE)
                Unit
            }
            // Auto-off time needs only one Success value and a settled status, unlike id 26; the
            // hour picker gets minutes / 60 and the minute picker the remainder.
            27 -> {
                val state = argument as AutoOffWhenState
                val fragment = captured as AutoOffWhenFragment
                val time = state.time
                if (time is Success<*> && UiUtils.isSettled(state.status)) {
                    val minuteTime = time.value
                    // For example, 615 minutes gives hour 10 and minute 15.
                    fragment.binding.timePicker.setHour(minuteTime.minutes / 60)
                    fragment.binding.timePicker.setMinute(minuteTime.minutes % 60)
                    fragment.binding.progress.setVisibility(View.GONE)
                    fragment.binding.content.setVisibility(View.VISIBLE)
                } else {
                    fragment.binding.progress.setVisibility(View.VISIBLE)
                    fragment.binding.content.setVisibility(View.GONE)
                }
                Unit
            }
            28 -> {
                // Same render as id 27, over the clock's state and fragment types.
                val state = argument as ClockState
                val fragment = captured as ClockFragment
                val time = state.time
                if (time is Success<*> && UiUtils.isSettled(state.status)) {
                    val minuteTime = time.value
                    fragment.binding.timePicker.setHour(minuteTime.minutes / 60)
                    fragment.binding.timePicker.setMinute(minuteTime.minutes % 60)
                    fragment.binding.progress.setVisibility(View.GONE)
                    fragment.binding.content.setVisibility(View.VISIBLE)
                } else {
                    fragment.binding.progress.setVisibility(View.VISIBLE)
                    fragment.binding.content.setVisibility(View.GONE)
                }
                Unit
            }
            else -> {
                // Fallback: the energy-saving mode's ordinal 0 to 4 checks the first to fifth
                // option; any other ordinal throws NoWhenBranchMatchedException.
                val state = argument as EnergySavingState
                val fragment = captured as EnergySavingFragment
                val mode = state.mode
                if (mode is Success<*> && UiUtils.isSettled(state.status)) {
                    val option: CompoundButton = when (mode.value.ordinal) {
                        0 -> fragment.binding.firstOption
                        1 -> fragment.binding.secondOption
                        2 -> fragment.binding.thirdOption
                        3 -> fragment.binding.fourthOption
                        4 -> fragment.binding.fifthOption
                        else -> throw NoWhenBranchMatchedException()
                    }
                    option.setChecked(true)
                    fragment.binding.progress.setVisibility(View.GONE)
                    fragment.binding.content.setVisibility(View.VISIBLE)
                } else {
                    fragment.binding.progress.setVisibility(View.VISIBLE)
                    fragment.binding.content.setVisibility(View.GONE)
                }
                Unit
            }
        }
    }
}
