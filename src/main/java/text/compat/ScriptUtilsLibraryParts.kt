// Copies of library internals (Play services measurement script engine, androidx.core TextViewCompat).
// Dropped from ScriptUtils.kt, where the app's own pieces stay; nothing in the app calls these. Out of the build.
package text.compat

import android.os.Build
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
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
import app.camera.MessageUtils
import app.compat.ViewLookup
import image.EncodedImageData
import imageformat.ImageFormats
import imageoptions.RotationOptions
import scriptruntime.RuntimeContext
import kotlin.math.floor

object ScriptUtilsLibraryParts {
abstract class ScriptUtils : ScriptHandler, ViewStateListener {
    override fun onStart() {}
    override fun onStop() {}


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

        fun computeSampleSize(rotationAngle: RotationOptions, encodedImage: EncodedImageData, maxBitmapSize: Int): Int {
            if (!EncodedImageData.isValid(encodedImage)) return 1
            check(EncodedImageData.isValid(encodedImage))
            encodedImage.parseMetadata()
            encodedImage.parseMetadata()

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

                        val alertDialog = AlertDialogBuilder(context)
                        val alertDialog2 = alertDialog.params as DialogParams
                        alertDialog2.customView = linearLayout
                        alertDialog2.customLayoutResId = 0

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
