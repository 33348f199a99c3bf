/*
 * Inflates the pager layout and wraps its root and its required pager child in a
 * FragmentPagerBinding, shaped as a three-argument function so a binding fragment can take it as
 * its inflater.
 */
package app.landador

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentPagerBinding

object PagerBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPagerBinding {

   override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPagerBinding {
      // The view is inflated detached and added by hand, so it is the layout root itself; when
      // attachToParent is true, parent must not be null.
      val view = inflater.inflate(R.layout.fragment_pager, parent, false)
      if (attachToParent) {
         parent!!.addView(view)
      }

      val pager: ViewPager =
         ViewBindings.findChildViewById(view, R.id.pager)
            ?: throw NullPointerException(
               "Missing required view with ID: " + view.resources.getResourceName(
                  R.id.pager
               )
            )
      return FragmentPagerBinding(view as LinearLayout, pager)
   }
}
