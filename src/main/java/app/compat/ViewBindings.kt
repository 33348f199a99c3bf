/*
 * Collects static helpers for walking script arrays, routing key events on older platform levels,
 * probing image headers, boxing primitive classes and setting view tags, plus an abstract base
 * whose subclasses supply layout, margin and size values. The key-event helpers keep per-view
 * state in a view tag and cache reflective lookups in companion fields. Each lookup is guarded by
 * a checked flag, so once the flag is set the lookup is not tried again, whether or not it
 * succeeded. The two alpha helpers share one flag: after the first NoSuchMethodError from the
 * compat call, both the setter and the getter fall back to the view's own alpha property.
 */
package app.compat

import viewcompat.KeyEventTag
import viewcompat.ViewStateCompat
import viewcompat.WindowDispatcher
import frames.ScriptResult
import util.FileNameUtils
import streams.StreamUtils
import transition.ViewAlphaCompat
import imageformat.ImageFormat
import imageformat.ImageFormatProbe
import reflection.KClassType
import checks.ArgumentChecks
import scripting.ScriptContext
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.drawable.DrawableCompat
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.Window
import com.google.android.gms.internal.measurement.ScriptArray
import com.google.android.gms.internal.measurement.ScriptError
import com.google.android.gms.internal.measurement.ScriptEvaluator
import com.google.android.gms.internal.measurement.ScriptFunction
import com.google.android.gms.internal.measurement.ScriptNumber
import com.google.android.gms.internal.measurement.ScriptScope
import com.google.android.gms.internal.measurement.ScriptValue
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Collections
import kotlin.jvm.internal.ClassReference

abstract class ViewBindings {
    companion object {
        var impl: ViewBindingsImpl? = null
        var sCheckedBackground: Boolean = false
        var sGetMethodChecked: Boolean = false
        /**
         * Filled by dispatchKeyEvent the first time a key with code 82 reaches an action bar; it
         * stays null if that action bar's class has no public onMenuKeyEvent(KeyEvent) method.
         */
        var sOnMenuKeyEventMethod: Method? = null
        /**
         * Set to true after the first attempt to read Dialog's private key-listener field, whether
         * or not the field was found.
         */
        var sOnKeyListenerFieldChecked: Boolean = false
        var sOnKeyListenerField: Field? = null
        /**
         * Shared by every instance; once cleared it stays false, so neither alpha helper calls
         * ViewAlphaCompat again.
         */
        var sAlphaSupported = true
        var sViewFlagsField: Field? = null
        /**
         * Set to true after the first mViewFlags lookup in setViewFlags; sViewFlagsField stays
         * null if that lookup failed.
         */
        var sViewFlagsFieldChecked = false

        fun setTint(drawable: Drawable, tint: Int) {
            DrawableCompat.setTint(drawable, tint)
        }

        /**
         * Calls the scope's function with (element, index as a number, array) for each present
         * entry, in the order keys() yields them, and stores each call's result at the same index
         * in a new array. A result whose value equals stop ends the walk and returns what was
         * built so far; because the comparison uses ==, a null stop also ends the walk on a null
         * value. When skip is non-null, only results whose value equals skip are kept. Holes are
         * passed over, so entries at 0 and 2 with a hole at 1 give a result holding only indices 0
         * and 2.
         */
        fun filter(
            array: ScriptArray,
            context: ScriptContext,
            scope: ScriptScope,
            stop: Boolean?,
            skip: Boolean?
        ): ScriptArray {
            val result = ScriptArray()

            for (index in array.keys()) {
                if (array.hasEntry(index)) {
                    val element = array.get(index)
                    val filtered = scope.call(context, listOf(element, ScriptNumber(index.toDouble()), array))

                    if (filtered.value() == stop) {
                        return result
                    } else if (skip != null && filtered.value() != skip) {
                        continue
                    }

                    result.set(index, filtered)
                }
            }

            return result
        }

        /**
         * Folds the array into one value: arguments[0] must evaluate to a function, and the
         * optional arguments[1] is the starting value. Forward runs from index 0 up to length-1;
         * otherwise the walk runs from length-1 down to 0. Holes are skipped, and each call
         * receives (accumulator, element, index, array).
         */
        fun reduce(
            array: ScriptArray,
            context: ScriptContext,
            arguments: ArrayList<ScriptValue>,
            forward: Boolean
        ): ScriptValue? {
            // Exactly one or two arguments are accepted, and the count is checked before anything
            // is evaluated.
            ArgumentChecks.requireMinArgs("reduce", 1, arguments)
            ArgumentChecks.requireMaxArgs("reduce", 2, arguments)

            val callback = (context.evaluator as ScriptEvaluator).evaluate(context, arguments[0])

            if (callback !is ScriptFunction) {
                throw IllegalArgumentException("Callback should be a method")
            }

            val initial = if (arguments.size == 2) {
                (context.evaluator as ScriptEvaluator).evaluate(context, arguments[1]).also {
                    if (it is ScriptError) {
                        throw IllegalArgumentException("Failed to parse initial value")
                    }
                }
            } else {
                // With no starting value, an empty array has nothing to seed the accumulator, so
                // it is rejected here.
                if (array.length() == 0) {
                    throw IllegalStateException("Empty array with no initial value error")
                }

                null
            }

            var accumulator = initial
            val length = array.length()
            var index = if (forward) 0 else length - 1
            val end = if (forward) length - 1 else 0
            val step = if (forward) 1 else -1

            // Without a starting value, the first slot visited (0 forward, length-1 backward)
            // seeds the accumulator, and the walk begins one step past it.
            if (accumulator == null) {
                accumulator = array.get(index)
                index += step
            }

            // The product stays non-negative until index passes end in the walk's direction. For
            // example, length 3 backward gives end 0 and step -1: index 2 gives (0-2)*-1 = 2, and
            // the loop stops when index reaches -1, where the product is -1.
            while ((end - index) * step >= 0) {
                if (array.hasEntry(index)) {
                    val element = array.get(index)
                    accumulator = callback.call(
                        context,
                        listOf(
                            accumulator,
                            element,
                            ScriptNumber(index.toDouble()),
                            array
                        )
                    )

                    // A single failing callback aborts the whole fold rather than passing the
                    // error on as the next accumulator.
                    if (accumulator is ScriptError) {
                        throw IllegalStateException("Reduce operation failed")
                    }
                }

                index += step
            }

            // If the callback never ran, for example a one-element array with no starting value,
            // the seed element itself is returned.
            return accumulator
        }

        /**
         * Unwinds the result's frame first, so pending is read after unwinding. The result is kept
         * only if that count is still above zero; otherwise the shared EMPTY result is returned.
         */
        fun resolveOrDefault(result: ScriptResult): ScriptResult {
            with(result.frame) {
                unwind()

                return if (pending > 0) {
                    result
                } else {
                    ScriptResult.EMPTY
                }
            }
        }


        /**
         * Works only below SDK 28; at 28 and above it returns false. A KeyEventTag on the view
         * remembers the last event through a weak reference, and the identity check skips an event
         * object that was already seen. For a new event it looks up a captured view by key code in
         * the tag's sparse array and reports true when an entry is found.
         */
        fun preDispatchKeyEvent(v: View, event: KeyEvent): Boolean {
            var handled = false

            if (Build.VERSION.SDK_INT < 28) {
                var keyDispatchingOrderObserver = v.getTag(2131296881) as KeyEventTag?
                if (keyDispatchingOrderObserver == null) {
                    keyDispatchingOrderObserver = KeyEventTag()
                    v.setTag(2131296881, keyDispatchingOrderObserver)
                }

                val keyDispatchingFinishedCallback = keyDispatchingOrderObserver.lastEvent

                if (keyDispatchingFinishedCallback == null || keyDispatchingFinishedCallback.get() !== event) {
                    keyDispatchingOrderObserver.lastEvent = WeakReference(event)
                    if (keyDispatchingOrderObserver.capturedKeys == null) keyDispatchingOrderObserver.capturedKeys =
                        SparseArray()

                    val pendingCallbacks = keyDispatchingOrderObserver.capturedKeys as SparseArray<WeakReference<View>>

                    var capturedCallback: WeakReference<View>? = null

                    // For action 1 the entry is removed as it is read, so later events with the
                    // same key code no longer find it. For other actions the entry is read and
                    // left in place.
                    if (event.action == 1) {
                        val idx = pendingCallbacks.indexOfKey(event.keyCode)
                        if (idx >= 0) {
                            capturedCallback = pendingCallbacks.valueAt(idx)
                            pendingCallbacks.removeAt(idx)
                        }
                    }
                    if (capturedCallback == null) {
                        capturedCallback = pendingCallbacks.get(event.keyCode)
                    }

                    if (capturedCallback != null) {
                        val receiver = capturedCallback.get()
                        if (receiver != null && receiver.isAttachedToWindow()) {
                            val action = receiver.getTag(2131296882) as ArrayList<*>?
                            if (action != null) {
                                val last = action.size - 1
                                if (last >= 0) {
                                    // fails on any registered listener
                                    FileNameUtils.verify(action[last])
                                    throw NullPointerException()
                                }
                            }
                        }
                        // Set whenever an entry existed, even if its weakly held view was
                        // collected or is no longer attached.
                        handled = true
                    }
                }
            }
            return handled
        }

        /**
         * Returns false for a null dispatcher, and from SDK 28 hands the event straight to the
         * dispatcher. Below SDK 28 it branches on the callback's type (Activity, Dialog or
         * anything else), and each branch tries handlers in order until one reports the event
         * handled.
         */
        fun dispatchKeyEvent(
            onKeyDispatchCallback: WindowDispatcher?, dispatchRootView: View?,
            windowCallback: Window.Callback?, event: KeyEvent
        ): Boolean {
            if (onKeyDispatchCallback == null) {
                return false
            }

            if (Build.VERSION.SDK_INT >= 28) {
                return onKeyDispatchCallback.superDispatchKeyEvent(event)
            }

            if (windowCallback is Activity) {
                // For an Activity, onUserInteraction runs before any handler sees the event. A
                // window with feature 8 then offers key code 82 to the action bar first.
                windowCallback.onUserInteraction()
                val window = windowCallback.window
                if (window.hasFeature(8)) {
                    val actionBar = windowCallback.actionBar
                    if (event.keyCode == 82 && actionBar != null) {
                        // Only the first call does the reflective lookup; a missing method leaves
                        // sOnMenuKeyEventMethod null for every later call.
                        if (!sGetMethodChecked) {
                            try {
                                sOnMenuKeyEventMethod =
                                    actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                            } catch (e: NoSuchMethodException) {
                            }
                            sGetMethodChecked = true
                        }

                        var menuHandled = false
                        val onMenuKeyEventMethod = sOnMenuKeyEventMethod
                        if (onMenuKeyEventMethod != null) {
                            try {
                                // Reflection failures and a null return both count as not handled,
                                // so dispatch falls through to the window.
                                val invokeResult = onMenuKeyEventMethod.invoke(actionBar, event)
                                if (invokeResult != null) {
                                    menuHandled = invokeResult as Boolean
                                }
                            } catch (e: IllegalAccessException) {
                            } catch (e: InvocationTargetException) {
                            }
                        }
                        if (menuHandled) {
                            return true
                        }
                    }
                }

                // Tries the window, then the decor view's unhandled-key path. Only when both
                // decline does KeyEvent.dispatch decide the result, with the activity as receiver.
                if (!window.superDispatchKeyEvent(event)) {
                    val decorView = window.decorView
                    if (!ViewStateCompat.dispatchUnhandledKeyEvent(decorView, event)) {
                        return event.dispatch(windowCallback, decorView?.keyDispatcherState, windowCallback)
                    }
                }
                return true
            }

            if (windowCallback is Dialog) {
                if (!sOnKeyListenerFieldChecked) {
                    try {
                        sOnKeyListenerField =
                            (Dialog::class.java.getDeclaredField("mOnKeyListener")).also {
                                (it).setAccessible(true)
                            }
                    } catch (e: NoSuchFieldException) {
                    }

                    sOnKeyListenerFieldChecked = true
                }

                // An IllegalAccessException is treated the same as having no listener.
                val keyListener = if (sOnKeyListenerField != null) {
                    try {
                        sOnKeyListenerField!!.get(windowCallback) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        null
                    }
                } else {
                    null
                }

                // The dialog's own key listener gets the first chance; otherwise the dialog's
                // window follows the same window, decor and KeyEvent.dispatch order as the
                // Activity branch.
                return if (keyListener != null && keyListener.onKey(
                        windowCallback,
                        event.keyCode,
                        event
                    )
                ) {
                    true
                } else {
                    (windowCallback.window!!).let {
                        if (it.superDispatchKeyEvent(event)) {
                            true
                        } else {
                            val decorView = it.decorView
                            if (ViewStateCompat.dispatchUnhandledKeyEvent(decorView, event)) true else event.dispatch(
                                windowCallback,
                                decorView?.keyDispatcherState,
                                windowCallback
                            )
                        }
                    }
                }
            }

            // For any other callback, the root view's unhandled-key dispatch goes first, and the
            // dispatcher is consulted only if the root view declines.
            return if ((dispatchRootView != null && ViewStateCompat.dispatchUnhandledKeyEvent(
                    dispatchRootView,
                    event
                )) || onKeyDispatchCallback.superDispatchKeyEvent(event)
            ) true else false
        }

        /**
         * Returns null when view is not a ViewGroup. Otherwise it asks each direct child in index
         * order to run findViewById and returns the first match, so the group's own id is never
         * compared.
         */
        fun findViewByIdRecursive(view: View, id: Int): View? {
            val rootViewSet = view
            if (rootViewSet !is ViewGroup) return null
            else {
                val childCount = rootViewSet.childCount

                for (i in 0 until childCount) {
                    val child = rootViewSet.getChildAt(i)
                    val elementViewSet = child.findViewById<View>(id)
                    if (elementViewSet != null) {
                        return elementViewSet
                    }
                }

                return null
            }
        }

        /**
         * Reads up to headerLength bytes into a buffer and passes the count that readFully
         * returns, together with the buffer, to the probe's checker. When the stream supports
         * mark, it marks with the header length as read limit and resets in finally, so the stream
         * is rewound even if the read throws. Without mark support the header bytes stay consumed.
         */
        fun decodeStream(stream: InputStream): ImageFormat {
            val headerData = ImageFormatProbe.lazyInstance.value
            val headerSize = headerData.headerLength
            val buffer = ByteArray(headerSize)

            val bytesRead = if (stream.markSupported()) {
                try {
                    stream.mark(headerSize)
                    StreamUtils.readFully(stream, buffer, headerSize)
                } finally {
                    stream.reset()
                }
            } else {
                StreamUtils.readFully(stream, buffer, headerSize)
            }

            val imageFormat = headerData.checker.detect(bytesRead, buffer)

            return if (imageFormat === ImageFormat.UNKNOWN) {
                ImageFormat.UNKNOWN
            } else {
                imageFormat
            }
        }

        fun getJavaClass(receiver: KClassType): Class<*> {
            // A KClassType that is not a ClassReference fails here with ClassCastException.
            return (receiver as ClassReference).jClass
        }

        /**
         * Non-primitive classes come back unchanged; primitive ones map to their boxed class, so
         * int yields java.lang.Integer and void yields Void. An unlisted primitive name returns
         * the primitive class itself.
         */
        fun getWrapperClass(receiver: KClassType): Class<*> {
            val jClass = (receiver as ClassReference).jClass

            return if (!jClass.isPrimitive) {
                jClass
            } else {
                when (jClass.name) {
                    "int" -> Int::class.javaObjectType
                    "float" -> Float::class.javaObjectType
                    "boolean" -> Boolean::class.javaObjectType
                    "void" -> Void::class.java
                    "long" -> Long::class.javaObjectType
                    "short" -> Short::class.javaObjectType
                    "byte" -> Byte::class.javaObjectType
                    "double" -> Double::class.javaObjectType
                    "char" -> Char::class.javaObjectType
                    else -> jClass
                }
            }
        }

        fun logInfo(message: String) {
            // Goes to standard error with an "SLF4J: " prefix, not to Log.
            System.err.println("SLF4J: " + message)
        }

        fun setOnBackPressedDispatcherOwner(
            view: View,
            onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner
        ) {
            // Readers of this owner must use the same tag id.
            view.setTag(2131296944, onBackPressedDispatcherOwner)
        }

        /**
         * Zero elements give the shared empty set, one gives an immutable singleton, and more go
         * through toSet, which drops duplicates and keeps first-seen order, so setOf(1, 2, 1)
         * yields {1, 2}.
         */
        inline fun <E> setOf(vararg elements: E): Set<E> {
            return when (elements.size) {
                0 -> emptySet()
                1 -> Collections.singleton(elements[0])
                else -> (elements.toSet())
            }
        }
    }

    abstract fun applyAlpha(v: View?, alpha: Float): Boolean

    /**
     * Tries ViewAlphaCompat first. A NoSuchMethodError clears the shared flag, and this call and
     * every later one set View.alpha directly.
     */
    fun setTransitionAlpha(v: View, alpha: Float) {
        if (sAlphaSupported) {
            try {
                ViewAlphaCompat.setAlpha(v, alpha)
                return
            } catch (noSuchMethodError: NoSuchMethodError) {
                sAlphaSupported = false
            }
        }

        v.alpha = alpha
    }

    abstract fun isFloatValid(a: Float): Boolean

    abstract fun isFloatWithin(a: Float, b: Float): Boolean

    abstract fun setMarginStart(params: MarginLayoutParams, i: Int)

    abstract fun getMarginStart(params: MarginLayoutParams): Int

    abstract fun getMarginEnd(params: MarginLayoutParams): Int

    abstract fun getLayoutDirection(v: View?): Int

    abstract fun setSmartSize(size: Int)

    abstract fun getMinWidth(): Int

    abstract fun getMaxHeight(): Int

    abstract fun getMaxWidth(): Int

    abstract fun getMinHeight(): Int

    abstract fun setMarginsRelative(params: MarginLayoutParams, i: Int, j: Int)

    abstract fun isLaidOut(v: View?): Boolean

    /**
     * Reads through ViewAlphaCompat while the shared flag allows; after a NoSuchMethodError here
     * or in setTransitionAlpha, it returns View.alpha.
     */
    fun getTransitionAlpha(v: View): Float {

        if (sAlphaSupported) {
            try {
                return ViewAlphaCompat.getAlpha(v)
            } catch (noSuchMethodError: NoSuchMethodError) {
                sAlphaSupported = false
            }
        }

        return v.alpha
    }

    abstract fun getWeight(i: Int): Float

    abstract fun getBehaviorPeekHeight(coordinatorLayout: CoordinatorLayout): Int

    abstract fun setTypeface(typeface: Typeface, flag: Boolean)
    abstract fun getPaddingEnd(): Int

    /**
     * Looks up View's private mViewFlags field once and caches it, or null with an info log when
     * it is absent. It then merges the given flags into the view's current value.
     */
    fun setViewFlags(v: View, flags: Int) {
        if (!sViewFlagsFieldChecked) {
            try {
                (View::class.java.getDeclaredField("mViewFlags")).let {
                    sViewFlagsField = (it).also { (it).setAccessible(true) }
                }
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }

            sViewFlagsFieldChecked = true
        }

        if (sViewFlagsField != null) {
            try {
                // Worked case: original 13 and flags 4 give 13 and not 12 = 1, then 1 or 4 = 5. An
                // IllegalAccessException leaves the view unchanged.
                val originalFlags = sViewFlagsField!!.getInt(v)
                // clears the visibility bits of the current flags before applying the new ones
                val updatedFlags = flags or (originalFlags and 12.inv())
                sViewFlagsField!!.setInt(v, updatedFlags)
            } catch (e: IllegalAccessException) {

            }
        }
    }
}
