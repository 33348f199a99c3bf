package app.freestyle.recipe

import android.view.View
import de.miritra.melitta.connect.databinding.ComponentItemBinding
import de.miritra.melitta.connect.databinding.FragmentFreestyleRecipeDetailBinding

internal class RemoveComponentListener(
    private val fragment: FreestyleRecipeDetailFragment,
    private val binding: ComponentItemBinding,
    private val componentView: View,
    private val index: Int,
) : View.OnClickListener {
    /**
     * The captured index is fixed at creation; after an earlier component is removed it can point
     * to a different component or go out of range.
     */
    override fun onClick(view: View) {
        fragment.componentViews.remove(binding)
        (fragment.binding as FragmentFreestyleRecipeDetailBinding).componentsContainer.removeView(componentView)
        // The view is removed before the list entry so views and components stay in step.
        fragment.components.removeAt(index)
        fragment.updateTotals()
        fragment.updateSliderLimits(index)
    }
}
