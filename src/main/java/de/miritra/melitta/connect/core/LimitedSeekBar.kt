/*
 * Caps the seek bar's progress at limitProgress: with the default of 44, a request of 60 is stored
 * as 44, while lower values pass unchanged.
 */
package de.miritra.melitta.connect.core

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

class LimitedSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs, 0) {
    /**
     * Highest progress value that can be set
     */
    var limitProgress = 44

    override fun setProgress(progress: Int) {
        if (progress > limitProgress) {
            super.setProgress(limitProgress)
        } else {
            super.setProgress(progress)
        }
    }
}
