package app.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.util.Linkify
import androidx.core.text.util.LinkifyCompat

/**
 * Text helpers of the screens' render code.
 */
object UiUtils {

    /** [text] with its web addresses as links (the synced partner links). */
    @JvmStatic
    fun linkText(context: Context, text: String): Spannable =
        SpannableString(text).also { LinkifyCompat.addLinks(it, Linkify.WEB_URLS) }
}
