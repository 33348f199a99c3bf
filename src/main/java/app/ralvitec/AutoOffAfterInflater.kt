/*
 * Builds a FragmentAutoOffAfterBinding by hand from an inflater, an optional parent and an attach
 * flag. The object is itself a function of that shape, so it can be passed wherever such an
 * inflate function is expected. It inflates the layout, looks up each child view in a fixed order
 * and either returns the binding or throws as soon as one lookup fails. Some views it looks up are
 * never passed to the binding, but each of them must still exist.
 */
package app.ralvitec

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentAutoOffAfterBinding

object AutoOffAfterInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentAutoOffAfterBinding {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): FragmentAutoOffAfterBinding {
    // Always inflated with attachToParent false, and attached below only when asked. When
    // attachToParent is true, parent must not be null; otherwise the !! throws.
    val view = inflater.inflate(R.layout.fragment_auto_off_after, parent, false)
    if (attachToParent) {
      parent!!.addView(view)
    }
    // Holds the id of the last lookup, so that after a break the exception names exactly the view
    // that was missing.
    var id: Int
    // A labeled do-while(false) that runs once. Each break leaves it and reaches the throw, so the
    // first of the thirteen lookups to return null ends construction.
    missingId@ do {
      id = R.id.radioButton1
      val radioButton1 = ViewBindings.findChildViewById<RadioButton>(view, id)
      if (radioButton1 == null) {
        break@missingId
      }
      id = R.id.radioButton2
      val radioButton2 = ViewBindings.findChildViewById<RadioButton>(view, id)
      if (radioButton2 == null) {
        break@missingId
      }
      id = R.id.radioButton3
      val radioButton3 = ViewBindings.findChildViewById<RadioButton>(view, id)
      if (radioButton3 == null) {
        break@missingId
      }
      id = R.id.radioButton4
      val radioButton4 = ViewBindings.findChildViewById<RadioButton>(view, id)
      if (radioButton4 == null) {
        break@missingId
      }
      id = R.id.radioButton5
      val radioButton5 = ViewBindings.findChildViewById<RadioButton>(view, id)
      if (radioButton5 == null) {
        break@missingId
      }
      id = R.id.background
      val background = ViewBindings.findChildViewById<ImageView>(view, id)
      if (background == null) {
        break@missingId
      }
      id = R.id.layout
      val layout = ViewBindings.findChildViewById<CardView>(view, id)
      if (layout == null) {
        break@missingId
      }
      id = R.id.description
      val description = ViewBindings.findChildViewById<TextView>(view, id)
      if (description == null) {
        break@missingId
      }
      id = R.id.radioGroup
      val radioGroup = ViewBindings.findChildViewById<RadioGroup>(view, id)
      if (radioGroup == null) {
        break@missingId
      }
      id = R.id.progress
      val progress = ViewBindings.findChildViewById<ProgressBar>(view, id)
      if (progress == null) {
        break@missingId
      }
      id = R.id.savedEnabled
      val savedEnabled = ViewBindings.findChildViewById<RadioButton>(view, id)
      if (savedEnabled == null) {
        break@missingId
      }
      id = R.id.tabSaveButton
      val tabSaveButton = ViewBindings.findChildViewById<Button>(view, id)
      if (tabSaveButton == null) {
        break@missingId
      }
      id = R.id.title
      val title = ViewBindings.findChildViewById<TextView>(view, id)
      if (title == null) {
        break@missingId
      }
      // The root must really be a ConstraintLayout or this cast throws. The argument order has to
      // match the order of the binding's constructor parameters.
      return FragmentAutoOffAfterBinding(
          view as ConstraintLayout,
          radioButton1,
          radioButton2,
          radioButton3,
          radioButton4,
          radioButton5,
          layout,
          radioGroup,
          progress,
          savedEnabled,
          tabSaveButton
      )
    } while (false)
    // Reached only through a break. getResourceName turns the failing id into its resource name
    // for the message.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
  }
}
