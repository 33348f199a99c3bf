/*
 * Builds a TableOfContentsBinding from the table_of_contents layout, in the function shape that
 * BindingViewHolder takes for inflating rows.
 */
package app.manual.viewer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.TableOfContentsBinding

object TableOfContentsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> TableOfContentsBinding {
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): TableOfContentsBinding {
        // The view is inflated detached and is added by hand only when attachToParent is true, so
        // group must then be non-null or the !! throws.
        val rootView = inflater.inflate(R.layout.table_of_contents, group, false)
        if (attachToParent) {
            group!!.addView(rootView)
        }
        val textView = ViewBindings.findChildViewById<TextView>(rootView, R.id.title)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(R.id.title)
                )
            )
        // The layout root must be a FrameLayout, or the cast throws ClassCastException.
        return TableOfContentsBinding(rootView as FrameLayout, textView)
    }
}
