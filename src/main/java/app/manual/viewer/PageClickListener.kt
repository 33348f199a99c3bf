/*
 * On click, hands the stored position plus one to the table-of-contents adapter's listener.
 */
package app.manual.viewer

import android.view.View

internal class PageClickListener(private val listener: TableOfContentsAdapter, private val position: Int)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.listener(position + 1)
    }
}
