/*
 * Extends Html tag parsing with list and code tags. Container tags push onto a tag stack and save
 * the item counter. A closing li or check marks the last line as a bullet or numbered item,
 * depending on the innermost open container, and code tags wrap their text in monospace. The
 * stacks and counter are instance fields, so their state carries across every tag of a parse.
 */
package app.camera

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.text.style.TypefaceSpan
import androidx.core.content.ContextCompat
import de.miritra.melitta.connect.R
import java.util.Vector
import java.util.regex.Pattern
import org.xml.sax.XMLReader

class ListTagHandler(val context: Context) : Html.TagHandler {
    private val tagStack = Vector<String>()
    private var orderedIndex = 0
    private val indexStack = Vector<Int>()

    override fun handleTag(
        opening: Boolean,
        tag: String,
        output: Editable,
        xmlReader: XMLReader
    ) {
        // Opening a container resets the item counter, so numbering restarts inside each nested
        // list; closing it restores the enclosing list's counter.
        if (tag == "ul" || tag == "ol" || tag == "dd" || tag == "parent") {
            if (opening) {
                tagStack.add(tag)
                indexStack.add(orderedIndex)
                orderedIndex = 0
            } else {
                // Removes the most recent matching tag, even when tags close out of order. An
                // unmatched close removes nothing.
                val i = tagStack.lastIndexOf(tag)
                if (i >= 0) tagStack.removeAt(i)
                // An empty index stack falls back to a counter of 0.
                orderedIndex = if (indexStack.isEmpty()) 0 else indexStack.removeAt(indexStack.lastIndex)
            }
        } else if ((tag == "li" && !opening) || (tag == "check" && !opening)) {
            // A closing li or check needs an open container, because lastElement throws on an
            // empty stack.
            if (tagStack.lastElement() == "ul" || tagStack.lastElement() == "parent") {
                // Ending the item with a newline lets the split below isolate the item's own line.
                if (output.isNotEmpty() && output[output.lastIndex] != '\n') {
                    output.append("\n")
                }
                val newLinePattern = Pattern.compile("\n", 0)
                val split = newLinePattern.split(output)
                // split drops trailing empty strings, so its last piece is the item's text. For
                // "a\nb\n" (length 4), the last piece is "b", so start = 4 - 1 - 1 = 2, which is
                // the index of 'b'.
                val start = output.length - split.last().length - 1
                if (start < output.length) {
                    val d = ContextCompat.getDrawable(context, R.drawable.list_dot)
                    val width = context.resources.getDimensionPixelSize(R.dimen.padding_list)
                    val height = context.resources.getDimensionPixelSize(R.dimen.padding_list_radio)
                    // Only the first item of a container gets the first-item flag.
                    val firstItem = orderedIndex == 0
                    output.setSpan(
                        DrawableLeadingMarginSpan(d!!, width, height, firstItem),
                        start,
                        output.length,
                        0
                    )
                }
                orderedIndex++
            } else if (tagStack.lastElement() == "ol") {
                // Incrementing before inserting makes numbering start at 1.
                orderedIndex++
                output.append("\n")
                val newLinePattern = Pattern.compile("\n", 0)
                val split = newLinePattern.split(output)
                // For "intro\nfoo\n" (length 10), the last piece is "foo", so start = 6 and "1. "
                // goes before "foo".
                val start = output.length - split.last().length - 1
                output.insert(start, "$orderedIndex. ")
                // The indent grows by 15 pixels per open container, so two nested lists indent by
                // 30.
                output.setSpan(
                    LeadingMarginSpan.Standard(15 * tagStack.size),
                    start,
                    output.length,
                    0
                )
            }
        } else if (tag.equals("code", ignoreCase = true)) {
            if (opening) {
                // A zero-width SPAN_MARK_MARK marker records where the code text begins.
                output.setSpan(
                    TypefaceSpan("monospace"),
                    output.length,
                    output.length,
                    Spanned.SPAN_MARK_MARK
                )
            } else {
                // The latest marker span matches the innermost open code tag.
                val last: TypefaceSpan? =
                    output.getSpans(0, output.length, TypefaceSpan::class.java).findLast {
                        output.getSpanFlags(it) == Spanned.SPAN_MARK_MARK
                    }
                val start = output.getSpanStart(last)
                // The start is negative when no marker is found, and then no span is set.
                if (start >= 0) {
                    output.setSpan(
                        TypefaceSpan("monospace"),
                        start,
                        output.length,
                        0
                    )
                }
            }
        }
    }
}
