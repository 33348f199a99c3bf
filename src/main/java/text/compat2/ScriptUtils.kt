package text.compat2

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.I_2
import com.google.android.gms.internal.measurement.e_2
import com.google.android.gms.internal.measurement.f_2
import com.google.android.gms.internal.measurement.h
import com.google.android.gms.internal.measurement.l_2
import com.google.android.gms.internal.measurement.m_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.r_2
import com.google.android.gms.internal.measurement.s_2
import com.google.android.gms.internal.measurement.w_2
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import kotlin.math.abs
import kotlin.math.floor
import script.ScriptHandler
import util.ValueChecks
import widget.ActionModeCallbackWrapper
import widget.LocaleApi
import widget.TextLayoutApi
import widget.TextViewApi
import widget.ViewStateListener
import precomputed.PrecomputedParams
import dialogbuilder.AlertDialogBuilder
import dialog.DialogParams
import dialog.MessageDialog
import colors.ContextColors
import app.landador.DialogCallback
import app.camera.DialogButtonClickListener
import app.camera.MessageUtils
import app.camera.NoConnectionClickListener
import app.compat.ViewLookup
import app.preparation.ButtonClickListener
import image.EncodedImageData
import imageformat.ImageFormats
import imageoptions.RotationOptions
import scriptruntime.RuntimeContext

abstract class ScriptUtils : ScriptHandler, ViewStateListener {
    override fun onStart() {}
    override fun onStop() {}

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
        fun toJavaValue(v: o_2): Any? =
            when {
                o_2.d == v -> null
                o_2.c == v -> ""
                v is l_2 -> toJavaMap(v)
                v is e_2 -> {
                    val result = ArrayList<Any>()
                    for (i in 0 until v.n()) {
                        val item = v.o(i)
                        val javaValue = toJavaValue(item)
                        if (javaValue != null) {
                            result.add(javaValue)
                        }
                    }
                    result
                }
                // Any value whose a() is not NaN becomes that Double; c() is used only otherwise.
                !java.lang.Double.isNaN(v.a()) -> v.a()
                else -> v.c()
            }

        @JvmStatic
        fun toJavaMap(v: l_2): HashMap<String, Any> {
            val result = HashMap<String, Any>()
            val keys = ArrayList(v.b.keys)
            for (k in keys) {
                val javaValue = toJavaValue(v.i(k))
                if (javaValue != null) {
                    result[k] = javaValue
                }
            }
            return result
        }

        @JvmStatic
        fun isNonNegativeInteger(v: o_2?): Boolean {
            if (v == null) {
                return false
            }
            val n = v.a()
            return !java.lang.Double.isNaN(n) && n >= 0.0 && n == floor(n)
        }

        @JvmStatic
        fun isInstantApp(context: Context): Boolean {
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
            var obtainStyledAttributes = context.obtainStyledAttributes(
                    android.R.style.Animation_Activity,
                    intArrayOf(resourceId))
            val resourceId2 = obtainStyledAttributes.getResourceId(0, -1)
            obtainStyledAttributes.recycle()
            return resourceId2
        }

        @JvmStatic
        fun applyFontWeightAdjustment(config: Configuration?, typeface: Typeface?): Typeface? {
            return if (Build.VERSION.SDK_INT >= 31 && config!!.fontWeightAdjustment != Integer.MAX_VALUE && config.fontWeightAdjustment != 0) {
                if (typeface != null) {
                    val requestedWeight = typeface.weight + config.fontWeightAdjustment
                    Typeface.create(typeface,
                                    android.support.v4.media.session.a_2.f(requestedWeight, 1, 1000),
                                    typeface.isItalic)
                } else null
            } else null
        }

        @JvmStatic
        fun computeSampleSize(rotationAngle: RotationOptions, encodedImage: EncodedImageData, maxBitmapSize: Int): Int {
            if (!EncodedImageData.isValid(encodedImage)) return 1
            check(EncodedImageData.isValid(encodedImage))
            encodedImage.parseMetadata()
            encodedImage.parseMetadata()
            val width = encodedImage.width
            encodedImage.parseMetadata()
            val maxDimension: Int = Math.max(width, encodedImage.height)
            var sampleSize = 1
            while (maxDimension / sampleSize > maxBitmapSize.toFloat()) {
                encodedImage.parseMetadata()
                // JPEG sample sizes grow in powers of two, others step by one
                sampleSize = if (encodedImage.imageFormat === ImageFormats.JPEG) {
                    sampleSize * 2
                } else {
                    sampleSize + 1
                }
            }
            return sampleSize
        }

        @JvmStatic
        fun getTextPrecomputedParams(textView: TextView): PrecomputedParams {
            if (Build.VERSION.SDK_INT >= 28) {
                return PrecomputedParams(TextViewApi.getTextMetricsParams(textView))
            }
            // A copy, so later changes through the params do not alter the view's paint.
            val textPaint = TextPaint(textView.paint)
            val textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR
            val breakStrategy = TextLayoutApi.getBreakStrategy(textView)
            val hyphenationFrequency = TextLayoutApi.getHyphenationFrequency(textView)
            // Password fields always lay out left to right.
            val textDir2 = if (textView.transformationMethod is PasswordTransformationMethod) {
                TextDirectionHeuristics.LTR
            } else {
                var z = true
                // Masking with 15 keeps the input class, and 3 is the phone class. Direction then
                // follows the locale's zero digit: directionality 1 and 2 are the right-to-left
                // classes.
                if (Build.VERSION.SDK_INT >= 28 && (textView.inputType and 15) == 3) {
                    when (Character.getDirectionality(TextViewApi.getDigitStrings(LocaleApi.decimalFormatSymbols(textView.textLocale))[0].codePointAt(0)).toInt()) {
                        1, 2 -> TextDirectionHeuristics.RTL
                        else -> TextDirectionHeuristics.LTR
                    }
                } else {
                    if (textView.layoutDirection != 1) {
                        z = false
                    }
                    // Unlisted values fall back to first-strong, starting right to left only when
                    // the layout direction is RTL.
                    when (textView.textDirection) {
                        2 -> TextDirectionHeuristics.ANYRTL_LTR
                        3 -> TextDirectionHeuristics.LTR
                        4 -> TextDirectionHeuristics.RTL
                        5 -> TextDirectionHeuristics.LOCALE
                        6 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
                        7 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
                        else -> if (z) {
                            TextDirectionHeuristics.FIRSTSTRONG_RTL
                        } else {
                            TextDirectionHeuristics.FIRSTSTRONG_LTR
                        }
                    }
                }
            }
            return PrecomputedParams(textPaint, textDir2!!, breakStrategy, hyphenationFrequency)

        }

        @JvmStatic
        fun setFirstBaselineToTopHeight(textView: TextView, firstBaselineToTopHeight: Int) {
            ValueChecks.checkPadding(firstBaselineToTopHeight)
            if (Build.VERSION.SDK_INT >= 28) {
                TextViewApi.setFirstBaselineToTopHeight(textView, firstBaselineToTopHeight)
            } else {
                val fontMetricsInt = textView.paint.getFontMetricsInt()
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
            ValueChecks.checkPadding(lastBaselineToBottomHeight)
            val fontMetricsInt = textView.paint.getFontMetricsInt()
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
            ValueChecks.checkPadding(lineHeight)
            val lineHeightDelta = lineHeight - textView.paint.getFontMetricsInt(null)
            if (lineHeightDelta != 0) {
                textView.setLineSpacing(lineHeightDelta.toFloat(), 1.0f)
            }
        }

        @JvmStatic
        fun showDefaultDialog(context: Activity, errorMessageId: Int): MessageDialog {
            val drawableId = 2131165481
            val titleResId = 2131886133
            val neutralButtonId =  android.R.string.ok
            val positiveButtonColorId = 2131034170
            return showDefaultDialog(context, drawableId, titleResId, context.getString(2131886132, errorMessageId), null, neutralButtonId, positiveButtonColorId)
        }

        @JvmStatic
        fun showDefaultDialog(context: Context, drawableId: Int?, titleResId: Int, messageText: String?, positiveButtonTextId: Int?, neutralButtonId: Int, positiveButtonColorId: Int = 2131034139, listener: (DialogInterface) -> Unit = {}, listener2: (DialogInterface) -> Unit = {}): MessageDialog {
            val inflate = LayoutInflater.from(context).inflate(2131492913, null as ViewGroup?, false)
            // id reported when a required child view is missing
            var missingViewId = 2131296572
            val imageView = ViewLookup.findChildViewById(inflate, 2131296572) as ImageView?
            if (imageView != null) {
                missingViewId = 2131296660
                val title = ViewLookup.findChildViewById(inflate, 2131296660) as TextView?
                if (title != null) {
                    missingViewId = 2131296907
                    val dialogMessage = ViewLookup.findChildViewById(inflate, 2131296907) as TextView?
                    if (dialogMessage != null) {
                        val linearLayout = inflate as LinearLayout
                        if (drawableId != null) {
                            imageView.setImageResource(drawableId)
                        } else {
                            imageView.setVisibility(8)
                        }
                        dialogMessage.setTextColor(ContextColors.getColor(context, positiveButtonColorId))
                        dialogMessage.setText(titleResId)
                        title.setText(messageText)
                        val alertDialog = AlertDialogBuilder(context)
                        val alertDialog2 = alertDialog.params as DialogParams
                        alertDialog2.customView = linearLayout
                        alertDialog2.customLayoutResId = 0
                        // Not cancelable, so the dialog closes only through its buttons.
                        alertDialog2.cancelable = false
                        alertDialog.setPositiveButton(neutralButtonId, DialogButtonClickListener(0, listener2))
                        if (positiveButtonTextId != null) {
                            alertDialog.setNegativeButton(positiveButtonTextId, DialogButtonClickListener(1, listener))
                        }
                        val d = alertDialog.create()
                        val window = d.window
                        if (window != null) {
                            window.setBackgroundDrawableResource(2131165318)
                        }
                        // Shown before getButton, because the dialog buttons exist only after
                        // show.
                        d.show()
                        val button = d.getButton(DialogInterface.BUTTON_POSITIVE)
                        if (button != null) {
                            button.setTextColor(ContextColors.getColor(context, positiveButtonColorId));
                        }
                        val button2 = d.getButton(DialogInterface.BUTTON_NEGATIVE)
                        if (button2 != null) {
                            button2.setTextColor(ContextColors.getColor(context, 2131034140));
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
        fun showCancelDialog(fragment: I_2, titleResId: Int): MessageDialog {
            val context: Context = fragment.requireContext()
            val drawableId: Int? = 2131165463
            val titleResId2 = 2131886128
            val string = fragment.getString(titleResId)
            return showDefaultDialog(context, drawableId, titleResId2, string, android.R.string.cancel, 2131886125, listener2 = DialogCallback(fragment, 1))
        }

        @JvmStatic
        fun showConfirmDialog(fragment: I_2, isError: Boolean) {
            val context: Context = fragment.requireContext()
            val builder = AlertDialogBuilder(context)
            builder.setTitle(2131886145)
            builder.setMessage(2131886290)
            builder.setPositiveButton(2131886173, NoConnectionClickListener(fragment, isError))
            builder.setNegativeButton(2131886170, ButtonClickListener(1, null))
            builder.show()
        }

        @JvmStatic
        fun unwrapCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
            return if (callback !is ActionModeCallbackWrapper) callback else callback.wrappedCallback
        }

        @JvmStatic
        fun wrapCallback(callback: ActionMode.Callback?, textView: TextView): ActionMode.Callback? {
            if (android.os.Build.VERSION.SDK_INT <= 27 && callback is ActionMode.Callback && callback !is ActionModeCallbackWrapper) {
                return ActionModeCallbackWrapper((callback as ActionMode.Callback?)!!, textView)
            }
            return callback
        }

        @JvmStatic
        fun incrementCounter(context: RuntimeContext) {
            val current = context.get("runtime.counter")
            val counter = toInt32(current.a() + 1.0)

            if (counter > 1_000_000) {
                throw IllegalStateException("Instructions allowed exceeded")
            }

            context.set("runtime.counter", h(counter.toDouble()))
        }

        @JvmStatic
        fun toInt32(value: Double): Int {
            if (java.lang.Double.isNaN(value) ||
                java.lang.Double.isInfinite(value) ||
                value == 0.0
            ) {
                return 0
            }

            val abs = floor(abs(value))
            val intValue = (if (value > 0) abs else -abs) % (1L shl 32)
            return intValue.toLong().toInt()
        }

        @JvmStatic
        fun truncate(value: Double): Double {
            if (java.lang.Double.isNaN(value)) {
                return 0.0
            }

            if (java.lang.Double.isInfinite(value) ||
                value == 0.0
            ) {
                return value
            }

            val sign = if (value > 0) 1.0 else -1.0
            return sign * floor(abs(value))
        }

        @JvmStatic
        fun hashCombine(hash: Int, o: Any?): Int {
            return hash * 31 + (if (o == null) 0 else o.hashCode())
        }

        @JvmStatic
        fun areValuesEqual(a: o_2, b: o_2): Boolean {
            return if (a.javaClass != b.javaClass) {
                false
            } else when (a) {
                is s_2, is m_2 -> true
                is h -> {
                    if (java.lang.Double.isNaN(a.a()) || java.lang.Double.isNaN(b.a())) {
                        false
                    } else a.a().equals(b.a())
                }
                is r_2 -> a.c() == b.c()
                is f_2 -> a.m() == b.m()
                else -> a === b
            }
        }

        @JvmStatic
        fun asciiBytes(string: String): ByteArray {
            return try {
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
            if (startPos + compareWith.size > bytes.size) return false
            for (i in compareWith.indices) {
                if (bytes[startPos + i] != compareWith[i]) return false
            }
            return true
        }


        @JvmStatic
        fun requireNonNull(reference: Any?, errorMessage: String) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        @JvmStatic
        fun getCommandById(commandIdString: String?): w_2 {
            var command: w_2? = null

            if (commandIdString != null && commandIdString.isNotEmpty()) {
                val commandId = commandIdString.toInt()
                command = w_2.B0.get(commandId) as w_2?
            }

            if (command == null) {
                throw IllegalArgumentException(MessageUtils.concat("Unsupported commandId ", commandIdString))
            }

            return command
        }
    }

}
