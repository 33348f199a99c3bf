// Copies of library internals (PoolingContainer tags, epublib document parsing, Play services measurement).
// Dropped from AppUtils.kt, where the app's own pieces stay; nothing in the app calls these. Out of the build.
package app.util

import androidx.core.view.allViews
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
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.Serializable
import java.util.zip.ZipInputStream
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Document
import org.xml.sax.InputSource

object AppUtilsLibraryParts {
        fun clearDescendantTags(root: View) {
            val it = root.allViews.iterator()
            while (it.hasNext()) {
                val view = it.next()
                // Each view the loop reaches ends up with a TagHolder under
                // R.id.visibility_helper_item: when the tag is empty, a new holder is created and
                // attached, so later reads of that tag find one.
                var holder = view.getTag(R.id.visibility_helper_item) as TagHolder?
                if (holder == null) {
                    holder = TagHolder()
                    view.setTag(R.id.visibility_helper_item, holder)
                }
                val items = holder.items
                val lastIndex = items.lastIndex
                // lastIndex is -1 for an empty list, so this branch runs only when the holder has
                // at least one item, and it takes the last one.
                if (-1 < lastIndex) {
                    FileNameUtils.checkItem(items[lastIndex])
                    throw NullPointerException()
                }
            }
        }

        @JvmStatic

        }

        @JvmStatic
        fun parseDocument(resource: EpubResource?): Document? {
            var builder: DocumentBuilder? = null
            try {
                builder = XmlSupport.documentBuilderFactory.newDocumentBuilder()
                builder.setEntityResolver(XmlEntityResolver())
            } catch (e: ParserConfigurationException) {
                // A configuration failure is only logged; builder then stays null and the method
                // goes on.
                XmlSupport.logger.error(e.message)
            }
            val inputSource: InputSource?
            if (resource != null) {
                RecipeStore.shared
                // Data that is not loaded yet is read from the archive before parsing; data
                // already present is parsed as it is.
                if (resource.data == null) {
                    EpubResource.log.info("Initializing lazy resource null#" + resource.href)
                    // no archive path is available here, so opening the file fails with a NullPointerException
                    val zipStream = ZipInputStream(FileInputStream(null as String?))
                    // Entries are read until nextEntry returns null, and each non-directory entry
                    // whose name ends with the resource's href overwrites data, so with several
                    // matches the last one in the archive wins.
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
                // The bytes are read with the resource's own input encoding.
                inputSource = InputSource(RecipeStore(stream, resource.inputEncoding))
            } else {
                inputSource = null
            }

            // A null resource returns null without parsing.
            return if (inputSource != null) builder!!.parse(inputSource) else null

        @JvmStatic
        fun toSerializableWrapper(value: q1_2): q1_2 {
            // Values that are already t1_2 or r1 come back as they are; any other value is wrapped
            // once, in an r1 when it is Serializable, otherwise in a new t1_2 whose b field holds
            // it.
            if (value !is t1_2 && value !is r1) {
                val wrapper: q1_2 = if (value is Serializable) r1(value) else t1_2().also { it.b = value }
                return wrapper
            } else {
                return value
            }
        }

}
