/*
 * Inflates the partner links layout and binds its one required text view into a
 * FragmentPartnerLinksBinding, the inflater function handed to BindingFragment.
 */
package app.staticcontent.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentPartnerLinksBinding

object PartnerLinksBindingInflater :
  (LayoutInflater, ViewGroup?, Boolean) -> FragmentPartnerLinksBinding {
  override fun invoke(
    inflater: LayoutInflater,
    viewGroup: ViewGroup?,
    attachToParent: Boolean
  ): FragmentPartnerLinksBinding {
    // Inflated detached so the returned view is the layout root; it joins the parent only when
    // attachToParent is true, which then needs a non-null parent.
    val view = inflater.inflate(R.layout.fragment_partner_links, viewGroup, false)
    if (attachToParent) viewGroup!!.addView(view)
    return bind(view)
  }

  private fun bind(root: View): FragmentPartnerLinksBinding {
    val partnerLinksText: TextView? = ViewBindings.findChildViewById(root, R.id.partner_links_text)
    if (partnerLinksText == null) {
      val resourceName = root.resources.getResourceName(R.id.partner_links_text)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // The cast requires the layout root to be a ScrollView.
    return FragmentPartnerLinksBinding(root as ScrollView, partnerLinksText)
  }
}
