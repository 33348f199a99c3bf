/*
 * Inflates the imprint layout and binds its three required child views into a
 * FragmentImprintBinding, the inflater function that BindingFragment receives. invoke always
 * inflates detached, attaches by hand only when asked, then hands the root to bind, which throws
 * if any view is absent.
 */
package app.staticcontent.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentImprintBinding

object ImprintBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentImprintBinding {
  override fun invoke(
    inflater: LayoutInflater,
    viewGroup: ViewGroup?,
    attachToParent: Boolean
  ): FragmentImprintBinding {
    // Inflating with attachToParent false returns the layout root itself rather than the parent,
    // so bind receives the ScrollView.
    val view = inflater.inflate(R.layout.fragment_imprint, viewGroup, false)
    // The non-null assertion means asking to attach with a null parent throws.
    if (attachToParent) viewGroup!!.addView(view)
    return bind(view)
  }

  private fun bind(root: View): FragmentImprintBinding {
    // Tracks the view looked up last, so a missing one is reported by its resource name
    var missingId = R.id.imprint_text
    val imprintText: TextView? = ViewBindings.findChildViewById(root, R.id.imprint_text)
    if (imprintText != null) {
      missingId = R.id.licenses_button
      val licensesButton: Button? = ViewBindings.findChildViewById(root, R.id.licenses_button)
      if (licensesButton != null) {
        missingId = R.id.version_text
        val versionText: TextView? = ViewBindings.findChildViewById(root, R.id.version_text)
        if (versionText != null) {
          return FragmentImprintBinding(root as ScrollView, imprintText, licensesButton, versionText)
        }
      }
    }

    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
