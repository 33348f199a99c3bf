/*
 * Builds an ItemMachineSettingsBinding for one settings row, the same way AutoOffAfterInflater
 * builds its binding. It inflates item_machine_settings and looks up five child views in order. It
 * then returns the binding, or throws for the first view that is missing.
 */
package app.ralvitec

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.facebook.drawee.view.SimpleDraweeView
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.ItemMachineSettingsBinding

object ItemRalviTecInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemMachineSettingsBinding {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): ItemMachineSettingsBinding {
    // The view is inflated detached and added to parent only when attachToParent is true. In that
    // case a null parent throws at the !!.
    val view = inflater.inflate(R.layout.item_machine_settings, parent, false)
    if (attachToParent) {
      parent!!.addView(view)
    }
    var id: Int
    // Runs once. Each null lookup breaks out to the throw, with id still set to the missing view.
    missingId@ do {
      id = R.id.layout
      val layout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
      if (layout == null) {
        break@missingId
      }
      id = R.id.description
      val description = ViewBindings.findChildViewById<TextView>(view, id)
      if (description == null) {
        break@missingId
      }
      id = R.id.guideline16
      val guideline16 = ViewBindings.findChildViewById<Guideline>(view, id)
      if (guideline16 == null) {
        break@missingId
      }
      id = R.id.image
      val image = ViewBindings.findChildViewById<SimpleDraweeView>(view, id)
      if (image == null) {
        break@missingId
      }
      id = R.id.title
      val title = ViewBindings.findChildViewById<TextView>(view, id)
      if (title == null) {
        break@missingId
      }
      // The root must be a FrameLayout. Guideline16 has to be found, but it is not passed to the
      // binding.
      return ItemMachineSettingsBinding(view as FrameLayout, layout, description, image, title)
    } while (false)
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
  }
}
