/*
 * Declares an abstract transform-and-activation contract and bundles static helpers for
 * `Requirement` values, cursor columns and a view walk. `wrapNullable` turns a nullable into
 * `Some` or `NoRequirement`, `getValueOrNull` reverses that, and `flatMapToMaybe` uses
 * `getValueOrNull` to unwrap a stream. `getColumnIndexOrThrow` resolves a column index or fails
 * with a message that lists the available columns.
 */
package app.util

import android.database.Cursor
import android.graphics.Matrix
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import app.camera.NoRequirement
import app.camera.Requirement
import app.camera.Some
import de.miritra.melitta.connect.bluetooth.BluetoothMapFunction
import io.reactivex.Maybe
import io.reactivex.Observable

abstract class AppUtils {

    abstract fun applyTransform(matrix: Matrix, rect: Rect, normalizationSize: Int, outputSize: Int, cropRatio: Float, rotationDegrees: Float, xShift: Float, yShift: Float)

    abstract fun setActive(active: Boolean)

    companion object {
        @JvmStatic
        fun <T : Any> wrapNullable(nullable: T?): Requirement<T> {
            return if (nullable != null) Some(nullable) else NoRequirement
        }

        @JvmStatic
        fun requireNotNull(nullable: Any?, message: String) {
            if (nullable == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            var index: Int = c.getColumnIndex(name)
            // Any non-negative index is accepted at once, so the quoted lookup below runs only
            // when the plain name is missing.
            if (index >= 0) {
                return index
            } else {
                // The retry wraps the name in backticks, so looking up "id" also matches a column
                // reported as "`id`".
                index = c.getColumnIndex("`" + name + "`")
                if (index >= 0) {
                    return index
                } else {
                    var availableColumns: String
                    // Column names serve only the error message, so a failure while reading them
                    // is logged and replaced by "unknown" rather than hiding the
                    // IllegalArgumentException.
                    try {
                        val cols: Array<String> = c.getColumnNames()
                        availableColumns = cols.joinToString()
                    } catch (e: Exception) {
                        Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                        availableColumns = "unknown"
                    }

                    throw IllegalArgumentException("column \'" + name + "\' does not exist" + ". Available columns: " + availableColumns)
                }
            }
        }

        @JvmStatic
        fun getValueOrNull(requirement: Requirement<*>): Any? {
            val result: Any?
            if (requirement is Some<*>) {
                result = requirement.value
            } else {
                result = null
            }

            return result
        }

        @JvmStatic
        fun walkToRootView(connection: InputConnection?, editorInfo: EditorInfo, view: View) {
            if (connection != null) {
                // The climb runs only when a connection exists and the editor has no hint text;
                // otherwise the method does nothing.
                if (editorInfo.hintText == null) {
                    var viewParent: ViewParent? = view.getParent()
                    // The loop steps upward while the parent is still a `View` and stops at the
                    // first parent that is not one.
                    while (viewParent is View) {
                        viewParent = viewParent.getParent()
                    }
                }
            }

        }

        /** The values of the Somes: a NoRequirement emits nothing. */
        @JvmStatic
        fun <T : Any> flatMapToMaybe(observable: Observable<out Requirement<T>>): Observable<T> {
            // `Maybe.fromCallable` completes empty when the callable returns null, which is how
            // the values are filtered. The cast is unchecked because `getValueOrNull` returns
            // `Any?`.
            @Suppress("UNCHECKED_CAST")
            return observable.flatMapMaybe { Maybe.fromCallable { getValueOrNull(it) as T? } }
        }

    }
}
