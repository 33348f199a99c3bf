/*
 * Keeps a quantity seek bar from going below the component's shot minimum while the user drags,
 * and applies a floor of 5 when the drag ends. Each accepted value is forwarded to a
 * QuantityChangeHandler.
 */
package app.landador

import android.widget.SeekBar
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.core.LimitedSeekBar
import kotlin.math.max

class LimitedSeekBarListener(
  private val component: RecipeComponent,
  private val onChanged: QuantityChangeHandler
) : SeekBar.OnSeekBarChangeListener {

  override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {
    // Programmatic changes are ignored. This also stops the progress set below from calling this
    // method again.
    if (!fromUser) {
      return
    }

    // Example: minQuantity 8 and a drag to 3 set the progress to 8.
    val max = max(component.shots.minQuantity, i)
    seekBar.progress = max
    // A LimitedSeekBar may adjust the value it is given, so its progress is read back instead of
    // being assumed.
    val progress = if (seekBar is LimitedSeekBar) seekBar.progress else max
    onChanged(progress)

  }

  override fun onStartTrackingTouch(seekBar: SeekBar) {
  }

  override fun onStopTrackingTouch(seekBar: SeekBar) {
    // Example: releasing at 2 sets the progress to 5 and reports 5.
    if (seekBar.progress < 5) {
      seekBar.progress = 5
      onChanged(5)
    }
  }
}
