/*
 * Removes one component row. The row's binding and view are dropped, then the component is removed
 * from the list. The list is passed back to setComponents so the rows are rebuilt, and then the
 * totals and slider limits are recomputed.
 */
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
     * The rows are rebuilt after a removal, so every row's index stays its component's position.
     */
    override fun onClick(view: View) {
        // The binding and view are removed before removeAt, because index still refers to this row
        // at that point.
        fragment.componentViews.remove(binding)
        (fragment.binding as FragmentFreestyleRecipeDetailBinding).componentsContainer.removeView(componentView)
        fragment.components.removeAt(index)
        fragment.setComponents(fragment.components)
        fragment.updateTotals()
        fragment.updateSliderLimits(index)
    }
}
