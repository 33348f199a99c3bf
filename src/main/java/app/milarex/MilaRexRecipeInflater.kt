package app.milarex

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.MilaRexRecipeBinding

object MilaRexRecipeInflater : (LayoutInflater, ViewGroup?, Boolean) -> MilaRexRecipeBinding {
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): MilaRexRecipeBinding {
        // Inflated detached; attaching needs a non-null group.
        val rootView = inflater.inflate(R.layout.my_coffee_recipe, group, false)
        if (attachToParent) {
            group!!.addView(rootView)
        }
        // Both the inner container and the icon are required; whichever is missing first is named
        // in the thrown exception.
        val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.container)
        if (constraintLayout != null) {
            val imageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.recipeIcon)
            if (imageView != null) {
                // The root must itself be a ConstraintLayout, separate from the inner container.
                return MilaRexRecipeBinding(
                    rootView as ConstraintLayout, constraintLayout, imageView) 
            }

            throw NullPointerException("Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(R.id.recipeIcon))
            )
        }

        throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(R.id.container))
        )
    }
}
