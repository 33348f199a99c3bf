/*
 * Builds a MyCoffeeHeaderBinding from the my_coffee_header layout for the adapter's header row,
 * looking up the photo, name and edit button by ID.
 */
package app.milarex

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import de.miritra.melitta.connect.databinding.MyCoffeeHeaderBinding
import com.facebook.drawee.view.SimpleDraweeView
import de.miritra.melitta.connect.R

object MilaRexHeaderInflater : (LayoutInflater, ViewGroup?, Boolean) -> MyCoffeeHeaderBinding {
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): MyCoffeeHeaderBinding {
        // The view is inflated detached and is added by hand only when attachToParent is true; a
        // null group then throws at the !!.
        val rootView = inflater.inflate(R.layout.my_coffee_header, group, false)
        if (attachToParent) {
            group!!.addView(rootView)
        }
        // Views are looked up in nested order (profilePhoto, then profileName, then editButton),
        // and the first one missing names the exception. For example, a layout lacking both
        // profileName and editButton reports profileName.
        val simpleDraweeView = ViewBindings.findChildViewById<SimpleDraweeView>(rootView, R.id.profilePhoto)
        if (simpleDraweeView != null) {
            val textView = ViewBindings.findChildViewById<TextView>(rootView, R.id.profileName)
            if (textView != null) {
                val imageButton = ViewBindings.findChildViewById<ImageButton>(rootView, R.id.editButton)
                if (imageButton != null) {
                    // The root must be a ConstraintLayout, or the cast throws.
                    return MyCoffeeHeaderBinding(
                        rootView as ConstraintLayout,
                        simpleDraweeView,
                        textView,
                        imageButton)
                }

                throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(
                        R.id.editButton)))
            }

            throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(
                    R.id.profileName)))
        }

        throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(
                R.id.profilePhoto)))
    }
}
