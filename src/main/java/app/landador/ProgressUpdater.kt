/*
 * A Runnable posted by LandaDorStateHandler copies one state value into a seek bar as the enum's
 * ordinal: kind 0 sets intensity, 1 sets aroma and any other value sets temperature.
 */
package app.landador

class ProgressUpdater(val owner: LandaDorFragment, val state: LandaDorState, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> owner.binding.seekbarIntensity.setProgress(state.component.intensity.ordinal)
            1 -> owner.binding.sbAroma.setProgress(state.component.aroma.ordinal)
            else -> owner.binding.sbTemperature.setProgress(state.component.temperature.ordinal)
        }
    }
}
