/*
 * Collects static helpers in a companion object so Java callers can reach them without an
 * instance: argument-count guards, a cached instant-app check, TextView metric setters, an image
 * downscale factor, dialog builders, and number and byte utilities. The instant-app check is the
 * only code with shared mutable state; `appContext` and `instantAppCache` are read and written
 * together under the class lock. The dialog helpers all funnel into the long `showDefaultDialog`,
 * which inflates one custom layout and colors the buttons only after `show`. The numeric helpers
 * treat NaN, infinities and zero as special cases before doing any arithmetic.
 */
package text.compat

import de.miritra.melitta.connect.R
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import kotlin.math.abs
import kotlin.math.floor
import androidx.core.util.Preconditions
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.math.MathUtils
import app.landador.DialogCallback
import app.camera.DialogButtonClickListener
import app.camera.NoConnectionClickListener
import androidx.viewbinding.ViewBindings
import app.landador.DialogDismissListener
import com.facebook.imageformat.DefaultImageFormats
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.image.EncodedImage

abstract class ScriptUtils {
    companion object {
        @JvmField
        var appContext: Context? = null
        @JvmField
        var instantAppCache: Boolean? = null

        @JvmStatic
        fun requireMaxArgs(operationName: String, expected: Int, args: ArrayList<*>) {
            if (args.size > expected) {
                throw IllegalArgumentException(
                    "$operationName operation requires at most $expected parameters " +
                            "found " + args.size
                )
            }
        }

        @JvmStatic
        fun requireMinArgs(operationName: String, expected: Int, args: List<*>) {
            if (args.size < expected) {
                throw IllegalArgumentException(
                    "$operationName operation requires at least $expected parameters " +
                            "found " + args.size
                )
            }
        }

        @JvmStatic
        fun requireExactArgs(operationName: String, expected: Int, args: List<*>) {
            if (args.size != expected) {
                throw IllegalArgumentException(
                    "$operationName operation requires $expected parameters " +
                            "found " + args.size
                )
            }
        }

        @JvmStatic
        fun isInstantApp(context: Context): Boolean {
            // The lock on the class object makes the cache read, the query and both field writes
            // one step, so two threads cannot store a result for different contexts out of step.
            synchronized(ScriptUtils::class.java) {
                val applicationContext = context.applicationContext
                val appContext2 = appContext
                if (appContext2 != null) {
                    val instantAppCache2 = instantAppCache
                    if (instantAppCache2 != null && appContext2 === applicationContext) {
                        return instantAppCache2
                    }
                }
                // Cleared before the query, so if isInstantApp throws, the next call recomputes
                // instead of reusing the old answer.
                instantAppCache = null
                val isInstantApp = applicationContext.packageManager.isInstantApp()
                instantAppCache = isInstantApp
                appContext = applicationContext
                return isInstantApp
            }
        }

        @JvmStatic
        fun resolveResourceId(context: Context, resourceId: Int): Int {
            // Looks up the single attribute `resourceId` in that style and returns its resource
            // id, or -1 when it is not set; the typed array is recycled before returning.
            var obtainStyledAttributes = context.obtainStyledAttributes(
                    android.R.style.Animation_Activity,
                    intArrayOf(resourceId))
            val resourceId2 = obtainStyledAttributes.getResourceId(0, -1)
            obtainStyledAttributes.recycle()
            return resourceId2
        }

        @JvmStatic
        fun applyFontWeightAdjustment(config: Configuration?, typeface: Typeface?): Typeface? {
            // Returns null below API 31, when the adjustment is unset (MAX_VALUE) or zero, or when
            // there is no typeface. Otherwise the weight is shifted and clamped to 1..1000, e.g.
            // weight 400 with adjustment 300 gives 700, and 900 with 300 is clamped to 1000;
            // italic style is kept.
            return if (Build.VERSION.SDK_INT >= 31 && config!!.fontWeightAdjustment != Integer.MAX_VALUE && config.fontWeightAdjustment != 0) {
                if (typeface != null) {
                    val requestedWeight = typeface.weight + config.fontWeightAdjustment
                    Typeface.create(typeface,
                                    MathUtils.clamp(requestedWeight, 1, 1000),
                                    typeface.isItalic)
                } else null
            } else null
        }

        @JvmStatic
        fun computeSampleSize(rotationAngle: RotationOptions, encodedImage: EncodedImage, maxBitmapSize: Int): Int {
            // An invalid image yields 1, meaning no downsampling.
            if (!EncodedImage.isValid(encodedImage)) return 1
            check(EncodedImage.isValid(encodedImage))
            encodedImage.parseMetaData()
            encodedImage.parseMetaData()
            val width = encodedImage.width
            encodedImage.parseMetaData()
            val maxDimension: Int = Math.max(width, encodedImage.height)
            var sampleSize = 1
            // Integer division is compared with the limit. For example, a 4000x3000 image with
            // limit 1000 gives 1, 2, 4 for JPEG (4000/4 = 1000 stops the loop) and 1, 2, 3, 4 for
            // other formats.
            while (maxDimension / sampleSize > maxBitmapSize.toFloat()) {
                encodedImage.parseMetaData()
                // JPEG sample sizes grow in powers of two, others step by one
                sampleSize = if (encodedImage.imageFormat === DefaultImageFormats.JPEG) {
                    sampleSize * 2
                } else {
                    sampleSize + 1
                }
            }
            return sampleSize
        }

        @JvmStatic
        fun setFirstBaselineToTopHeight(textView: TextView, firstBaselineToTopHeight: Int) {
            Preconditions.checkArgumentNonnegative(firstBaselineToTopHeight)
            // From API 28 the platform setter is used; older versions emulate it with top padding.
            if (Build.VERSION.SDK_INT >= 28) {
                textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight)
            } else {
                val fontMetricsInt = textView.paint.getFontMetricsInt()
                // `top` and `ascent` lie above the baseline and are negative, so adding one to the
                // requested height gives the padding still needed. For example, top -20 and a
                // request of 30 give padding 10; a request of 20 or less leaves the padding
                // unchanged.
                val fontMetricsTop = if (textView.includeFontPadding) {
                    fontMetricsInt!!.top
                } else {
                    fontMetricsInt!!.ascent
                }
                if (firstBaselineToTopHeight > Math.abs(fontMetricsTop)) {
                    textView.setPadding(textView.paddingLeft,
                                        firstBaselineToTopHeight + fontMetricsTop,
                                        textView.paddingRight,
                                        textView.paddingBottom)
                }
            }
        }

        @JvmStatic
        fun setLastBaselineToBottomHeight(textView: TextView, lastBaselineToBottomHeight: Int) {
            Preconditions.checkArgumentNonnegative(lastBaselineToBottomHeight)
            val fontMetricsInt = textView.paint.getFontMetricsInt()
            // `bottom` and `descent` are positive distances below the baseline. For example,
            // bottom 6 and a request of 16 give bottom padding 10, and smaller requests change
            // nothing.
            val fontMetricsBottom = if (textView.includeFontPadding) {
                fontMetricsInt!!.bottom
            } else {
                fontMetricsInt!!.descent
            }
            if (lastBaselineToBottomHeight > Math.abs(fontMetricsBottom)) {
                textView.setPadding(textView.paddingLeft,
                                    textView.paddingTop,
                                    textView.paddingRight,
                                    lastBaselineToBottomHeight - fontMetricsBottom)
            }
        }

        @JvmStatic
        fun setLineHeight(textView: TextView, lineHeight: Int) {
            Preconditions.checkArgumentNonnegative(lineHeight)
            // `getFontMetricsInt(null)` returns the font's natural line spacing, so the difference
            // is added as extra spacing with multiplier 1. For example, natural 57 and target 64
            // add 7; a smaller target gives negative extra spacing.
            val lineHeightDelta = lineHeight - textView.paint.getFontMetricsInt(null)
            if (lineHeightDelta != 0) {
                textView.setLineSpacing(lineHeightDelta.toFloat(), 1.0f)
            }
        }

        @JvmStatic
        fun showDefaultDialog(context: Activity, errorMessageId: Int): AlertDialog {
            val drawableId = R.drawable.il_dialog_error
            val titleResId = R.string.dialog_error_title
            val neutralButtonId =  android.R.string.ok
            val positiveButtonColorId = R.color.dialog_error
            // The error id is passed as a format argument of the message string. Only one button
            // is set, with the OK label, and the error color is applied to the title and that
            // button.
            return showDefaultDialog(context, drawableId, titleResId, context.getString(R.string.dialog_error_message, errorMessageId), null, neutralButtonId, positiveButtonColorId)
        }

        /**
         * `neutralButtonId` labels the positive button, which runs `listener2`, and
         * `positiveButtonTextId` labels an optional negative button, which runs `listener`.
         * `positiveButtonColorId` colors both the title text and the positive button.
         */
        @JvmStatic
        fun showDefaultDialog(context: Context, drawableId: Int?, titleResId: Int, messageText: String?, positiveButtonTextId: Int?, neutralButtonId: Int, positiveButtonColorId: Int = R.color.dialog_title, listener: (DialogInterface) -> Unit = {}, listener2: (DialogInterface) -> Unit = {}): AlertDialog {
            val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_default, null as ViewGroup?, false)
            // id reported when a required child view is missing
            var missingViewId = R.id.image
            val imageView = ViewBindings.findChildViewById<View>(inflate, R.id.image) as ImageView?
            if (imageView != null) {
                missingViewId = R.id.message
                // The view with id `message` is stored as `title` and receives `messageText`, and
                // the view with id `title` is stored as `dialogMessage` and receives the title
                // resource.
                val title = ViewBindings.findChildViewById<View>(inflate, R.id.message) as TextView?
                if (title != null) {
                    missingViewId = R.id.title
                    val dialogMessage = ViewBindings.findChildViewById<View>(inflate, R.id.title) as TextView?
                    if (dialogMessage != null) {
                        val linearLayout = inflate as LinearLayout
                        if (drawableId != null) {
                            imageView.setImageResource(drawableId)
                        } else {
                            // 8 is View.GONE, so without a drawable the image takes no space in
                            // the layout.
                            imageView.setVisibility(8)
                        }
                        dialogMessage.setTextColor(ContextCompat.getColor(context, positiveButtonColorId))
                        dialogMessage.setText(titleResId)
                        title.setText(messageText)
                        val alertDialog = AlertDialog.Builder(context)
                        alertDialog.setView(linearLayout)
                        // Not cancelable, so the dialog closes only through its buttons.
                        alertDialog.setCancelable(false)
                        alertDialog.setPositiveButton(neutralButtonId, DialogButtonClickListener(0, listener2))
                        if (positiveButtonTextId != null) {
                            alertDialog.setNegativeButton(positiveButtonTextId, DialogButtonClickListener(1, listener))
                        }
                        val d = alertDialog.create()
                        val window = d.window
                        if (window != null) {
                            window.setBackgroundDrawableResource(R.drawable.bg_dialog)
                        }
                        // Shown before getButton, because the dialog buttons exist only after
                        // show.
                        d.show()
                        val button = d.getButton(DialogInterface.BUTTON_POSITIVE)
                        if (button != null) {
                            button.setTextColor(ContextCompat.getColor(context, positiveButtonColorId));
                        }
                        val button2 = d.getButton(DialogInterface.BUTTON_NEGATIVE)
                        if (button2 != null) {
                            // The negative button always gets the fixed negative color whatever
                            // `positiveButtonColorId` is.
                            button2.setTextColor(ContextCompat.getColor(context, R.color.dialog_button_negative));
                        }
                        return d
                    }
                }
            }
            // Reached when any of the three required children is missing; the name reported is the
            // first one not found.
            throw NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(missingViewId))
        }

        @JvmStatic
        fun showCancelDialog(fragment: Fragment, titleResId: Int): AlertDialog {
            val context: Context = fragment.requireContext()
            val drawableId: Int? = R.drawable.il_dialog_cancel
            val titleResId2 = R.string.dialog_cancel_title
            val string = fragment.getString(titleResId)
            // The `titleResId` parameter supplies the message text, while the title is fixed. By
            // position, the cancel label becomes the negative button and the confirm label the
            // positive one, whose press calls `DialogCallback(fragment, 1)`; the negative press
            // runs the default no-op.
            return showDefaultDialog(context, drawableId, titleResId2, string, android.R.string.cancel, R.string.dialog_cancel_confirm, listener2 = { DialogCallback(fragment, 1)(it) })
        }

        @JvmStatic
        fun showConfirmDialog(fragment: Fragment, isError: Boolean) {
            val context: Context = fragment.requireContext()
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.dialog_attention)
            builder.setMessage(R.string.not_connected_confirm)
            builder.setPositiveButton(R.string.dialog_button_ok, NoConnectionClickListener(fragment, isError))
            builder.setNegativeButton(R.string.dialog_button_negative, DialogDismissListener(2))
            builder.show()
        }

        @JvmStatic
        fun toInt32(value: Double): Int {
            // NaN, infinities and both zeros give 0.
            if (java.lang.Double.isNaN(value) ||
                java.lang.Double.isInfinite(value) ||
                value == 0.0
            ) {
                return 0
            }

            val abs = floor(abs(value))
            // The truncated value keeps its sign, and the Double remainder takes the sign of the
            // dividend; the Long-to-Int conversion keeps the low 32 bits. For example,
            // 4294967297.9 gives 1, 3.0e9 wraps to -1294967296, and -1.7 gives -1.
            val intValue = (if (value > 0) abs else -abs) % (1L shl 32)
            return intValue.toLong().toInt()
        }

        @JvmStatic
        fun truncate(value: Double): Double {
            // NaN maps to 0.0 rather than staying NaN, while infinities and signed zeros are
            // returned unchanged.
            if (java.lang.Double.isNaN(value)) {
                return 0.0
            }

            if (java.lang.Double.isInfinite(value) ||
                value == 0.0
            ) {
                return value
            }

            val sign = if (value > 0) 1.0 else -1.0
            // Rounds toward zero, e.g. -2.7 gives -2.0 and 2.7 gives 2.0.
            return sign * floor(abs(value))
        }

        @JvmStatic
        fun hashCombine(hash: Int, o: Any?): Int {
            // Folds one more value into a running hash with multiplier 31, and null counts as 0.
            // For example, hash 1 with a hashCode of 5 gives 36. Int overflow wraps silently.
            return hash * 31 + (if (o == null) 0 else o.hashCode())
        }

        @JvmStatic
        fun asciiBytes(string: String): ByteArray {
            return try {
                // Characters outside ASCII are replaced by the charset's replacement byte rather
                // than causing an error.
                string.toByteArray(Charset.forName("ASCII"))
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException("ASCII not found!", e)
            }
        }

        @JvmStatic
        fun startsWith(bytes: ByteArray, compareWith: ByteArray) =
            matchesPatternAt(0, bytes, compareWith)

        @JvmStatic
        fun matchesPatternAt(startPos: Int, bytes: ByteArray, compareWith: ByteArray): Boolean {
            // The length check runs before the loop, so indexing never passes the end of `bytes`.
            // An empty pattern matches at any start up to `bytes.size`.
            if (startPos + compareWith.size > bytes.size) return false
            for (i in compareWith.indices) {
                if (bytes[startPos + i] != compareWith[i]) return false
            }
            return true
        }


        @JvmStatic
        fun requireNonNull(reference: Any?, errorMessage: String) {
            // Unlike Kotlin's `requireNotNull`, this returns nothing, so callers do not get a
            // smart-cast value back.
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

    }

}
