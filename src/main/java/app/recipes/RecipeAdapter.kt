/*
 * Shows recipe types as a list of labels, each with its icon above its name, and colours the text
 * by selection state. Every item is a Selectable<BaseRecipe>. Clicks are routed through an
 * ItemClickListener built with this adapter and the bound recipe, which can reach clickListener.
 */
package app.recipes

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.camera.Selectable
import app.coffee.menu.ItemClickListener as ClickItemListener
import app.coffee.menu.ItemDiffCallback as ComponentItemDiffCallback
import de.miritra.melitta.connect.bluetooth.RecipeType
import de.miritra.melitta.connect.databinding.ItemRecipeBinding
import app.util.bindingColor
import de.miritra.utils.binding.BindingViewHolder

/**
 * The diff callback is an ItemDiffCallback built with tag 1 and cast unchecked to the
 * Selectable<BaseRecipe> item type. The fragment passes a RecipeStateHandler tagged 3 as
 * clickListener.
 */
class RecipeAdapter(val clickListener: (RecipeType) -> Any?) : ListAdapter<Selectable<BaseRecipe>, BindingViewHolder<ItemRecipeBinding>>(
    ComponentItemDiffCallback(
        1
    ) as DiffUtil.ItemCallback<Selectable<BaseRecipe>>
) {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemRecipeBinding>, position: Int) {
        val item = getItem(position)
        val recipe = item.data as BaseRecipe
        val binding = holder.binding
        val label = binding.label
        // Selected items get the pre_btn_bg_bright text colour and all others get btn_bg_bright.
        // Both cases are set explicitly, so a recycled view keeps no colour from its previous
        // item.
        bindingColor(binding, if (item.selected) de.miritra.melitta.connect.R.color.pre_btn_bg_bright else de.miritra.melitta.connect.R.color.btn_bg_bright)
            .also { label.setTextColor(it) }
        // The icon goes in the top slot of the relative compound drawables (start, top, end,
        // bottom), placing it above the name.
        label.setCompoundDrawablesRelativeWithIntrinsicBounds(0, recipe.iconRes, 0, 0)
        label.setText(recipe.nameRes)
        label.setOnClickListener(ClickItemListener(this, recipe, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemRecipeBinding> {
        return BindingViewHolder(parent, ItemRecipeBinding::inflate)
    }
}
