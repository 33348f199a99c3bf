/*
 * Builds a MyCoffeeRecipeBinding from the my_coffee_recipe layout for a direct-key tile, requiring
 * that both container and recipeIcon exist.
 */
package app.milarex

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import de.miritra.melitta.connect.databinding.MyCoffeeRecipeBinding
import de.miritra.melitta.connect.R

object MilaRexRecipeInflater : (LayoutInflater, ViewGroup?, Boolean) -> MyCoffeeRecipeBinding {
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): MyCoffeeRecipeBinding {
        // attachToParent adds the detached view by hand, so it needs a non-null group.
        val rootView = inflater.inflate(R.layout.my_coffee_recipe, group, false)
        if (attachToParent) {
            group!!.addView(rootView)
        }
        // container is checked before recipeIcon, so when both are missing the exception names
        // container.
        val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.container)
        if (constraintLayout != null) {
            val imageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.recipeIcon)
            if (imageView != null) {
                // container is a ConstraintLayout child distinct from the root, which must itself
                // be a ConstraintLayout. The adapter puts the tap handler on container.
                return MyCoffeeRecipeBinding(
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
