/*
 * A text span that draws a drawable beside the first line of its text and reserves the drawable's
 * width plus indentWidth as leading margin on every line. chooseHeight stretches the line metrics
 * so the span's lines together are at least as tall as the drawable, and adds spacing below the
 * span and, when firstLineOnly is set, above it.
 */
package app.camera

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.text.style.LineHeightSpan

class DrawableLeadingMarginSpan(
    private val drawable: Drawable,
    private val indentWidth: Int,
    private val spacing: Int,
    private val firstLineOnly: Boolean
) : LeadingMarginSpan, LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanStartVertical: Int,
        vertical: Int,
        fm: Paint.FontMetricsInt
    ) {
        val span = text as Spanned
        val spanStart = span.getSpanStart(this)
        val spanEnd = span.getSpanEnd(this)

        if (start == spanStart && firstLineOnly) {
            fm.ascent -= spacing
            fm.top -= spacing
        }
        if (end == spanEnd) {
            val image = drawable.intrinsicHeight
            val d = fm.descent - fm.ascent
            // need is how far the drawable overhangs the lines measured so far. With intrinsic
            // height 40, vertical equal to spanStartVertical, ascent -24 and descent 8, need = 40
            // - 32 = 8, so descent grows by 8 on the span's last line.
            val need = image - (vertical + d - spanStartVertical)
            if (need > 0) fm.descent += need
            val bottom = fm.bottom
            val bd = bottom - fm.top
            val bneed = image - (vertical + bd - spanStartVertical)
            if (bneed > 0) fm.bottom += bneed
            fm.descent += spacing
            fm.bottom += spacing
        }
    }

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        val span = text as Spanned
        // This start shadows the parameter and holds the span's own start offset.
        val start = span.getSpanStart(this)

        val lineStart = layout.getLineForOffset(start)
        val lineTop = layout.getLineTop(lineStart)

        // Only the line whose top matches the span's first line draws, so the drawable appears
        // once. It is centred on that line's text midpoint: baseline 100, ascent -24 and descent 8
        // give a centre of 92, and a height of 20 gives bounds 82 to 102.
        if (lineTop == top) {
            val dw = drawable.intrinsicWidth
            val h = drawable.intrinsicHeight

            val fmi = paint.fontMetricsInt
            val ch = (fmi.descent + fmi.ascent) / 2 + baseline
            val dt = ch - h / 2
            val db = ch + h / 2
            drawable.setBounds(x, dt, x + dw, db)
            drawable.draw(canvas)
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return drawable.intrinsicWidth + indentWidth
    }
}
