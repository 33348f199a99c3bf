package app.bluetooth.setup

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import androidx.core.content.ContextCompat
import de.miritra.melitta.connect.R

/**
 * Very basic image handler for text views, which supports the pre-defined
 * drawables below.
 */
class DrawableImageGetter(
    private val context: Context,
) : Html.ImageGetter {
    /**
     * Unknown source names fall back to the preview image instead of null.
     */
    override fun getDrawable(source: String): Drawable? {
        // A drawable with zero bounds draws nothing, so every inline image is given a fixed 75 by
        // 75 size, whatever its own dimensions.
        val drawable = source.drawable?.apply { setBounds(0, 0, 75, 75) }
        return drawable
    }

    // region Drawable Resources

    /**
     * @return The drawable to use for this source string, or the drawable
     * to use for unknown source strings.
     */
    private val String.drawable: Drawable?
        @JvmName("drawableOf") get() = ContextCompat.getDrawable(
            context,
            when (this) {
                "bluetooth_yellow.png" -> R.drawable.bluetooth_yellow
                "bluetooth_blue.png" -> R.drawable.bluetooth_blue
                "bluetooth_white.png" -> R.drawable.bluetooth_white
                "bluetooth_red.png" -> R.drawable.bluetooth_red
                "bluetooth_blue_dashed.png" -> R.drawable.bluetooth_blue_dashed
                else -> R.drawable.preview_image
            },
        )

    // endregion Drawable Resources
}
