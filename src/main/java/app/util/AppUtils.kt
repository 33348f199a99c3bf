package app.util

import android.database.Cursor
import android.graphics.Matrix
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.view.allViews
import app.camera.NoRequirement
import app.camera.Requirement
import app.camera.Some
import app.coffeemachine.data.StateMapper
import app.common.FileNameUtils
import app.epub.EpubResource
import app.io.Checks
import app.text.RecipeStore
import app.view.TagHolder
import app.xml.XmlEntityResolver
import app.xml.XmlSupport
import com.google.android.gms.internal.measurement.q1_2
import com.google.android.gms.internal.measurement.r1
import com.google.android.gms.internal.measurement.t1_2
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.bluetooth.BluetoothMapFunction
import io.reactivex.Observable
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.Serializable
import java.util.zip.ZipInputStream
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Document
import org.xml.sax.InputSource

abstract class AppUtils {

    abstract fun applyTransform(matrix: Matrix, rect: Rect, normalizationSize: Int, outputSize: Int, cropRatio: Float, rotationDegrees: Float, xShift: Float, yShift: Float)

    abstract fun setActive(active: Boolean)

    companion object {
        @JvmStatic
        fun wrapNullable(nullable: Any?): Requirement {
            // A null value maps to the shared NoRequirement instance; getValueOrNull reverses
            // this, returning null for anything that is not Some.
            return if (nullable != null) Some(nullable) else NoRequirement.INSTANCE
        }

        @JvmStatic
        fun clearDescendantTags(root: View) {
            val it = root.allViews.iterator()
            while (it.hasNext()) {
                val view = it.next()
                var holder = view.getTag(R.id.visibility_helper_item) as TagHolder?
                if (holder == null) {
                    holder = TagHolder()
                    view.setTag(R.id.visibility_helper_item, holder)
                }
                val items = holder.items
                val lastIndex = items.lastIndex
                // Any existing item on a view makes this throw, so the walk only completes when no
                // view in the tree carries items; views without a holder get an empty one attached
                // on the way.
                if (-1 < lastIndex) {
                    FileNameUtils.checkItem(items[lastIndex])
                    throw NullPointerException()
                }
            }
        }

        @JvmStatic
        fun requireNotNull(nullable: Any?, message: String) {
            if (nullable == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun parseDocument(resource: EpubResource?): Document? {
            var builder: DocumentBuilder? = null
            try {
                builder = XmlSupport.documentBuilderFactory.newDocumentBuilder()
                builder.setEntityResolver(XmlEntityResolver())
            } catch (e: ParserConfigurationException) {
                XmlSupport.logger.error(e.message)
            }
            // A null resource yields a null source, so the method returns null without parsing.
            val inputSource: InputSource?
            if (resource != null) {
                RecipeStore.shared
                // Lazy resources have no bytes yet; they are filled from the zip entry whose name
                // ends with the resource href, and the last matching entry wins.
                if (resource.data == null) {
                    EpubResource.log.info("Initializing lazy resource null#" + resource.href)
                    // no archive path is available here, so opening the file fails with a NullPointerException
                    val zipStream = ZipInputStream(FileInputStream(null as String?))
                    while (true) {
                        val entry = zipStream.nextEntry ?: break
                        if (entry.isDirectory || !entry.name.endsWith(resource.href)) {
                            continue
                        }
                        resource.data = Checks.toByteArray(zipStream)
                    }
                    zipStream.close()
                }
                val stream = ByteArrayInputStream(resource.data)
                inputSource = InputSource(RecipeStore(stream, resource.inputEncoding))
            } else {
                inputSource = null
            }

            // If building the DocumentBuilder failed above, builder is still null here and this
            // throws NullPointerException for any non-null resource.
            return if (inputSource != null) builder!!.parse(inputSource) else null
        }

        @JvmStatic
        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            var index: Int = c.getColumnIndex(name)
            if (index >= 0) {
                return index
            } else {
                // Falls back to the backtick-quoted name, as a column aliased with backticks is
                // reported under that quoted form.
                index = c.getColumnIndex("`" + name + "`")
                if (index >= 0) {
                    return index
                } else {
                    var availableColumns: String
                    // Collecting column names is only for the error message, so a failure there is
                    // logged and replaced by "unknown" rather than masking the missing-column
                    // error.
                    try {
                        val cols: Array<String> = c.getColumnNames()
                        availableColumns = cols.joinToString()
                    } catch (e: Exception) {
                        Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                        availableColumns = "unknown"
                    }

                    // For name "id" with columns a and b this reads: column 'id' does not exist.
                    // Available columns: a, b.
                    throw IllegalArgumentException("column \'" + name + "\' does not exist" + ". Available columns: " + availableColumns)
                }
            }
        }

        @JvmStatic
        fun getValueOrNull(requirement: Requirement): Any? {
            val result: Any?
            if (requirement is Some) {
                result = requirement.value
            } else {
                result = null
            }

            return result
        }

        @JvmStatic
        fun walkToRootView(connection: InputConnection?, editorInfo: EditorInfo, view: View) {
            if (connection != null) {
                if (editorInfo.hintText == null) {
                    var viewParent: ViewParent? = view.getParent()
                    // Climbs until the parent is no longer a View, i.e. the view hierarchy root;
                    // the walk only runs when a connection exists and no hint text is set.
                    while (viewParent is View) {
                        viewParent = viewParent.getParent()
                    }
                }
            }

        }

        @JvmStatic
        fun flatMapToMaybe(observable: Observable<*>): Observable<*> {
            return observable.flatMapMaybe(BluetoothMapFunction(22, StateMapper(7)))
        }

        @JvmStatic
        fun toSerializableWrapper(value: q1_2): q1_2 {
            // Values already wrapped as t1_2 or r1 are returned unchanged so wrapping never nests.
            if (value !is t1_2 && value !is r1) {
                // Serializable values go into r1; all others are stored in the b field of a new
                // t1_2.
                val wrapper: q1_2 = if (value is Serializable) r1(value) else t1_2().also { it.b = value }
                return wrapper
            } else {
                return value
            }
        }
    }
}
