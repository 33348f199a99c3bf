/*
 * Builds an ItemCountryBinding for one country row by inflating item_country and finding its views
 * by id. Inflation always passes attachToParent as false and adds the root by hand when asked, so
 * parent must be non-null in that case. Any missing child view fails at once with a
 * NullPointerException naming the resource.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.ItemCountryBinding

object CountryItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemCountryBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemCountryBinding {
        val root = inflater.inflate(R.layout.item_country, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        return root.run {
            // Assumes the layout root is a ConstraintLayout; any other root throws
            // ClassCastException here.
            val rootView = this as ConstraintLayout
            // required by the layout, but not kept in the binding
            ViewBindings.findChildViewById<ImageView>(this, R.id.checkmark)
                ?: missingId(resources.getResourceName(R.id.checkmark))
            val flag = ViewBindings.findChildViewById<ImageView>(this, R.id.flag)
                ?: missingId(resources.getResourceName(R.id.flag))
            val name = ViewBindings.findChildViewById<TextView>(this, R.id.name)
                ?: missingId(resources.getResourceName(R.id.name))

            ItemCountryBinding(
                rootView,
                flag,
                name
            )
        }
    }
}

/**
 * Returns Nothing, so it can stand on the right of ?: and the lookups keep non-null types.
 */
private fun missingId(resourceName: String): Nothing =
    throw NullPointerException("Missing required view with ID: " + resourceName)
