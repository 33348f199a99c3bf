package app.milarex

import androidx.recyclerview.widget.GridLayoutManager

/**
 * The profile's header, the list's first row, spans the whole row; each direct key takes one cell.
 */
class HeaderSpanSizeLookup(private val manager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
    /**
     * The span count is read on each call, so a changed count is followed.
     */
    override fun getSpanSize(position: Int): Int = if (position == 0) manager.spanCount else 1
}
