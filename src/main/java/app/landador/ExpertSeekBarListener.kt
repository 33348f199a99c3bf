/*
 * Reacts to the expert seek bars of a LandaDorFragment, with the behaviour picked by a fixed kind.
 * Kinds 0 and 2 read the progress as an index into Aroma or Temperature and show only the label
 * that matches the selected end or middle value. Kind 1 clamps the cups bar.
 */
package app.landador

import android.view.View
import android.widget.SeekBar
import de.miritra.melitta.connect.bluetooth.Aroma
import de.miritra.melitta.connect.bluetooth.Temperature

class ExpertSeekBarListener(
  private val owner: LandaDorFragment,
  private val kind: Int
) : SeekBar.OnSeekBarChangeListener {

  override fun onProgressChanged(bar: SeekBar, i: Int, fromUser: Boolean) {
    when (kind) {
      0 -> {
        // The progress is used directly as the enum ordinal, so the bar's max must not go past the
        // last Aroma value. At progress 0 (if that is STANDARD), only the min label shows.
        val aroma = Aroma.values()[i]
        owner.binding.tvAromaMin.visibility = if (aroma == Aroma.STANDARD) View.VISIBLE else View.INVISIBLE
        owner.binding.tvAromaMax
          .visibility = (if (aroma == Aroma.INTENSE) View.VISIBLE else View.INVISIBLE)
      }
      1 -> {
        // limits the shots seek bar to its first two positions
        if (i > 1) {
          // Setting the progress calls this listener again with i = 1, which does not pass the
          // check, so the call does not loop.
          owner.binding.sbCups.progress = 1
        }
      }
      else -> {
        // As with aroma, the progress is the Temperature ordinal. Each of the three labels is
        // visible only for its own value, and every other label is INVISIBLE.
        val temperature = Temperature.values()[i]
        owner.binding.tvTemperatureMin.visibility = (if (temperature == Temperature.COLD) View.VISIBLE else View.INVISIBLE)
        owner.binding.tvTemperatureNormal.visibility = (if (temperature == Temperature.NORMAL) View.VISIBLE else View.INVISIBLE)
        owner.binding.tvTemperatureMax
          .visibility = (if (temperature == Temperature.HIGH) View.VISIBLE else View.INVISIBLE)
      }
    }
  }

  override fun onStartTrackingTouch(bar: SeekBar) {
  }

  override fun onStopTrackingTouch(bar: SeekBar) {
  }
}
