/*
 * On a global layout pass, positions marker layers inside a seek bar's background and shifts its
 * thumb offset, using the progress drawable's measured width. Kind 0 works on the temperature bar
 * and any other kind on the aroma bar. The changed drawable is mutated and set back on the bar.
 */
package app.landador

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.ViewTreeObserver
import kotlin.math.roundToInt

class SeekBarLayoutListener(val owner: LandaDorFragment, val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (kind == 0) {
            val progressDrawable =
                owner.binding.sbTemperature.progressDrawable as LayerDrawable
            val width = progressDrawable.bounds.width()
            val findDrawableByLayerId = progressDrawable.findDrawableByLayerId(android.R.id.background)
            if (findDrawableByLayerId is LayerDrawable) {
                val layer = findDrawableByLayerId
                // For a 400 px wide drawable, layers 1 and 2 start 100 px and 300 px from the
                // left.
                layer.setLayerInset(1, (width * 0.25).roundToInt(), 0, 0, 0)
                layer.setLayerInset(2, (width * 0.75).roundToInt(), 0, 0, 0)
                owner.binding.sbTemperature.setProgressDrawable(progressDrawable.mutate() as Drawable)
            }
            val width2 = owner.binding.sbTemperature.thumb.bounds.width()
            // With a 400 px width and a 40 px thumb, the offset is -(50 - 20) = -30.
            owner.binding.sbTemperature.setThumbOffset(-(width * 0.125 - width2 / 2.0).roundToInt())
        } else {
            val progressDrawable2 = owner.binding.sbAroma.progressDrawable as LayerDrawable
            val width3 = progressDrawable2.bounds.width()
            val findDrawableByLayerId2 = progressDrawable2.findDrawableByLayerId(android.R.id.background)
            if (findDrawableByLayerId2 is LayerDrawable) {
                // For a 400 px wide drawable, layer 1 starts 200 px from the left.
                findDrawableByLayerId2.setLayerInset(1, (width3 * 0.5).roundToInt(), 0, 0, 0)
                owner.binding.sbAroma.setProgressDrawable(progressDrawable2.mutate() as Drawable)
            }
            val width4 = owner.binding.sbAroma.thumb.bounds.width()
            // With a 400 px width and a 40 px thumb, the offset is -(100 - 20) = -80.
            owner.binding.sbAroma.setThumbOffset(-(width3 * 0.25 - width4 / 2.0).roundToInt())
        }
    }
}
