/*
 * Declares the operations subclasses supply: typefaces from font files and providers, font request
 * and waiter handling, and wrapping of input filters and transformation methods. The base class
 * itself loads a font resource through a temporary file and picks the closest font for a style.
 * The companion holds separate static helpers: creating the shared holder, wrapping a throwable in
 * an ExceptionReport, rounding with range clamping, choosing an image result by requested size,
 * index range checks, and appending a value to a StringBuilder.
 */
package text.compat

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.widget.EditText
import fontfiles.FontFileUtils
import fontinfo.FontFileInfo
import fontmatch.FontWeightMatcher
import fontprovider.FontProviderEntry
import fontrequest.FontRequest
import fontrequest.FontRequestCallback
import fontrequest.FontWaiter
import imagecache.BitmapMap
import imagepipeline.ImageResult
import imagerequest.ImageRequest
import imagerequest.ImageSize
import reporting.ExceptionReport
import shared.SharedHolder
import java.util.concurrent.ConcurrentHashMap

abstract class TextCompatBase {

    constructor() {
        // created and dropped; nothing keeps a reference to it
        ConcurrentHashMap<Any, Any>()
    }

    /**
     * Unlike the no-argument constructor, this one has no body.
     */
    constructor(variant: Int)

    abstract fun createFromFontFiles(
        context: Context, fonts: Array<FontFileInfo>, style: Int,
    ): Typeface?

    abstract fun createFromFontProvider(
        context: Context,
        entry: FontProviderEntry,
        resources: Resources,
        style: Int,
    ): Typeface?

    open fun createFromResource(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        style: Int,
    ): Typeface? {
        // If no temporary file can be obtained, it returns null before the try, so there is
        // nothing to delete.
        val tmpFont = FontFileUtils.getTempFile(context) ?: return null
        try {
            // A false copy result or a RuntimeException both give null. The finally deletes the
            // temporary file on every path once it exists, including after a successful
            // createFromFile.
            return if (FontFileUtils.copyFromResource(tmpFont, resources, id)) {
                Typeface.createFromFile(tmpFont.path)
            } else {
                null
            }
        } catch (e: RuntimeException) {
            return null
        } finally {
            tmpFont.delete()
        }
    }

    abstract fun handleFontResult(
        request: FontRequest,
        callback: FontRequestCallback,
    ): Boolean

    abstract fun handleFontWaiters(
        request: FontRequest,
        waiter1: FontWaiter,
        waiter2: FontWaiter,
    ): Boolean

    abstract fun handleFontResultPair(
        requestLeft: FontRequest,
        resultLeft: Any?,
        resultRight: Any?,
    ): Boolean

    abstract fun setNextWaiter(waiter: FontWaiter, next: FontWaiter)

    abstract fun setWaiterThread(waiter: FontWaiter, thread: Thread)

    abstract fun setBackgroundEnabled(enabled: Boolean)

    abstract fun setBreakEnabled(enabled: Boolean)

    abstract fun applyInputFilters(fontLessWaiters: Array<InputFilter>?): Array<InputFilter>?

    abstract fun hasFontSupport(): Boolean

    abstract fun wrapTransformation(transformationMethod: TransformationMethod?): TransformationMethod?

    open fun findBestFont(
        style: Int,
        fontFileInfo: Array<FontFileInfo>,
    ): FontFileInfo? {
        val matcher = FontWeightMatcher()
        // Bit 0 of style (Typeface.BOLD) selects weight 700, otherwise 400. Bit 1
        // (Typeface.ITALIC) asks for italic.
        val targetWeight = if (style and 1 == 0) 400 else 700
        val isItalic = style and 2 != 0

        var best: FontFileInfo? = null
        var bestScore = Integer.MAX_VALUE
        for (font in fontFileInfo) {
            // Weight distance is doubled, so even a weight difference of 1 counts more than an
            // italic mismatch. For target 700 italic, a 600 italic font scores 200 and a 700
            // upright font scores 1, so the upright font wins. Ties keep the earlier font, and an
            // empty array returns null.
            val score = (2 * Math.abs(matcher.weightOf(font) - targetWeight)
                + if (matcher.isItalic(font) == isItalic) 0 else 1)

            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    companion object {

        @JvmField
        var sHolder: SharedHolder? = null

        @JvmStatic
        fun initHolder() {
            // The holder is created only if sHolder is null at the time of this check.
            if (sHolder == null) {
                synchronized(TextCompatBase::class.java) {
                    sHolder = SharedHolder()
                }
            }
        }

        @JvmStatic
        fun wrapThrowable(t: Throwable): ExceptionReport {
            val st: ExceptionReport = ExceptionReport()
            st.complete(t, null)
            return st
        }

        @JvmStatic
        fun hasInputType(charSequence: EditText): Boolean {
            // Zero is InputType.TYPE_NULL, meaning the field declares no input type.
            return charSequence.inputType != 0
        }

        @JvmStatic
        fun roundDoubleToInt(d: Double): Int {
            // NaN throws. Values above or below the Int range clamp to Int.MAX_VALUE or
            // Int.MIN_VALUE. Otherwise Math.round rounds halves upward: 2.5 gives 3 and -2.5 gives
            // -2.
            if (java.lang.Double.isNaN(d)) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else if (d > Int.MAX_VALUE.toDouble()) {
                return Int.MAX_VALUE
            } else {
                return if (d < Int.MIN_VALUE.toDouble()) Int.MIN_VALUE else Math.round(d).toInt()
            }
        }

        @JvmStatic
        fun selectByImageSize(
            req: ImageRequest,
            small: ImageResult?,
            default: ImageResult?,
            full: BitmapMap?
        ): ImageResult? {
            // SMALL and DEFAULT return the matching argument. DYNAMIC looks up full by cacheKey
            // and gives null when the key is null; with a key, full must be non-null or the !!
            // throws. Any other size gives null.
            val size = req.size
            return when {
                size == ImageSize.SMALL -> small
                size == ImageSize.DEFAULT -> default
                (size == ImageSize.DYNAMIC) -> req.cacheKey?.let { full!!.get(it) as ImageResult? }
                else -> null
            }
        }

        @JvmStatic
        fun roundFloatToInt(f: Float): Int {
            if (java.lang.Float.isNaN(f)) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else {
                // Math.round on a Float already saturates to the Int range, for example 1.5f gives
                // 2.
                return Math.round(f)
            }
        }

        @JvmStatic
        fun checkRange(from: Int,to: Int,size: Int) {
            // Bounds are checked before order. from equal to to is allowed (an empty range), and
            // to may equal size. from 2, to 5, size 4 throws IndexOutOfBoundsException; from 3, to
            // 1, size 4 throws IllegalArgumentException.
            if (from < 0 || to > size) {
                throw IndexOutOfBoundsException("fromIndex: $from, toIndex: $to, size: $size")
            }
            if (from > to) {
                throw java.lang.IllegalArgumentException("fromIndex: $from > toIndex: $to")
            }
        }

        @JvmStatic
        fun StringBuilder.appendValue(value: Any?, transform: ((Any?) -> CharSequence?)?) {
            // A transform takes priority even for null or CharSequence values. Without one, a null
            // value appends the text null, and a Char is appended as a character rather than its
            // code.
            if (transform != null) {
                append(transform(value))
            } else if (value == null || value is CharSequence) {
                append(value as CharSequence?)
            } else if (value is Char) {
                append(value)
            } else {
                append(value.toString())
            }
        }
    }
}
