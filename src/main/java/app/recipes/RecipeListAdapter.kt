/*
 * Shows base recipes as bound item views, diffed by ListAdapter so that submitted lists update
 * only the changed rows. Each row gets the recipe's icon and name resources and a click listener
 * built from this adapter and the recipe.
 */
package app.recipes

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coffee.menu.ItemClickListener
import app.coffee.menu.ItemDiffCallback
import de.miritra.melitta.connect.databinding.ItemBaseRecipeBinding
import de.miritra.utils.binding.BindingViewHolder

class RecipeListAdapter(val onRecipeClick: (recipe: BaseRecipe) -> Any?) :
    ListAdapter<BaseRecipe, BindingViewHolder<ItemBaseRecipeBinding>>(
            ItemDiffCallback(2) as DiffUtil.ItemCallback<BaseRecipe>
    ) {

    init {
        // Scroll position is restored only once the list holds items, so a restore is not lost
        // before the async list arrives.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemBaseRecipeBinding>, position: Int) {
        val recipe = getItem(position)
        holder.binding.run {
            layoutIcon.setImageResource(recipe.imageRes)
            title.setText(recipe.nameRes)
            lay.setOnClickListener(ItemClickListener(this@RecipeListAdapter, recipe, 2))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemBaseRecipeBinding> {
        return BindingViewHolder(parent, ItemBaseRecipeBinding::inflate)
    }
}
