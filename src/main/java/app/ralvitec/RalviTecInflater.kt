/*
 * Builds the FragmentMachineSettingsBinding for the settings list screen. It inflates
 * fragment_machine_settings, requires a background image and the list RecyclerView, and returns a
 * binding that holds only the root and the list. If either view is missing, it throws and names
 * that view.
 */
package app.ralvitec

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentMachineSettingsBinding

object RalviTecInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentMachineSettingsBinding {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): FragmentMachineSettingsBinding {
    // The view is inflated detached and added to parent only when attachToParent is true. In that
    // case parent must not be null.
    val view = inflater.inflate(R.layout.fragment_machine_settings, parent, false)
    if (attachToParent) {
      parent!!.addView(view)
    }
    var id: Int
    missingId@ do {
      id = R.id.background
      val background = ViewBindings.findChildViewById<ImageView>(view, id)
      if (background == null) {
        break@missingId
      }
      id = R.id.list
      val list = ViewBindings.findChildViewById<RecyclerView>(view, id)
      if (list == null) {
        break@missingId
      }
      // The root must be a ConstraintLayout or this cast throws.
      return FragmentMachineSettingsBinding(view as ConstraintLayout, list)
    } while (false)
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
  }
}
