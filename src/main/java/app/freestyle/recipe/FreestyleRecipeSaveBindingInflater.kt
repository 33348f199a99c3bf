/*
 * Inflates the freestyle-recipe save layout and builds its view binding. It acts as a
 * three-argument function reference to the binding's inflate, so it can be passed wherever a
 * (LayoutInflater, ViewGroup?, Boolean) function is expected. Required children are looked up one
 * after another, and the first one missing stops the chain with an exception that names its
 * resource.
 */
package app.freestyle.recipe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.facebook.drawee.view.SimpleDraweeView
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentFreestyleRecipeSaveBinding
import kotlin.jvm.internal.FunctionReferenceImpl

object FreestyleRecipeSaveBindingInflater : FunctionReferenceImpl(3, FragmentFreestyleRecipeSaveBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lde/miritra/melitta/connect/databinding/FragmentFreestyleRecipeSaveBinding;", 0), Function3<LayoutInflater, ViewGroup?, Boolean, FragmentFreestyleRecipeSaveBinding> {
	override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentFreestyleRecipeSaveBinding {
		val parent = p2 
		val attachToParent = p3
		// Inflated with attachToRoot false so the returned view is the layout root rather than the
		// parent; attaching is done by hand below.
		val root = p1.inflate(R.layout.fragment_freestyle_recipe_save, parent, false)
		if (attachToParent) {
            // Asking for attachment with a null parent throws here.
            parent!!.addView(root)
        }
		// Before each lookup, missingId takes that lookup's id, so when a lookup returns null it
		// still holds the id that failed.
		var missingId = 2131296508
		val checkbox = ViewBindings.findChildViewById<CheckBox>(root, 2131296508)
		if (checkbox != null) {
			missingId = 2131296553
			// This view must exist but is not kept in the binding.
			if (ViewBindings.findChildViewById<TextView>(root, 2131296553) != null) {
				missingId = 2131296572
				val image = ViewBindings.findChildViewById<SimpleDraweeView>(root, 2131296572)
				if (image != null) {
					missingId = 2131296573
					val imageOverlay = ViewBindings.findChildViewById<View>(root, 2131296573)
					if (imageOverlay != null) {
						missingId = 2131296574
						val imageLabel = ViewBindings.findChildViewById<TextView>(root, 2131296574)
						if (imageLabel != null) {
							missingId = 2131296695
							val name = ViewBindings.findChildViewById<EditText>(root, 2131296695)
							if (name != null) {
								missingId = 2131296789
								val saveButton = ViewBindings.findChildViewById<Button>(root, 2131296789)
								if (saveButton != null) {
									// The layout root must be a ConstraintLayout, or this cast
									// throws ClassCastException.
									return FragmentFreestyleRecipeSaveBinding(root as ConstraintLayout, checkbox, image, imageOverlay, imageLabel, name, saveButton)
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup fails; for example, if every view but the last exists,
		// missingId holds the id set just before the button lookup.
		val resourceName = root.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}
}
