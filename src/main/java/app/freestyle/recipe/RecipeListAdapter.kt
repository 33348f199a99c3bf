/*
 * Binds freestyle recipes into list rows. A real recipe shows its name, image and a summary of its
 * components, and it opens on click. A null entry shows a create-new placeholder. Rows are diffed
 * by a shared item callback, and every row uses the same item binding.
 */
package app.freestyle.recipe

import de.miritra.melitta.connect.R
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.coffee.menu.ItemClickListener
import app.coffee.menu.ItemDiffCallback
import app.util.intentLauncher
import de.miritra.melitta.connect.bluetooth.RecipeProcess
import de.miritra.melitta.connect.bluetooth.Shots
import de.miritra.melitta.connect.databinding.ItemFreestyleRecipeBinding
import de.miritra.utils.binding.BindingViewHolder

class RecipeListAdapter(val listener: ComponentContainer) : ListAdapter<FreestyleRecipe?, BindingViewHolder<ItemFreestyleRecipeBinding>>(ItemDiffCallback(3) as DiffUtil.ItemCallback<FreestyleRecipe?>) {
    init {
        // Saved scroll state is restored only once the list is non-empty, so it is not lost before
        // the asynchronous first load.
        setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFreestyleRecipeBinding>, position: Int) {
        val binding = holder.binding
        val item = getItem(position)
        if (item != null) {
            binding.name.text = item.name
            binding.image.run {
                item.image?.let { setImageURI(it) } ?: setActualImageResource(R.drawable.freestyle_double_cup)
            }
            // Example: components COFFEE at 40 ml, STEAM with no shots and NONE give two parts,
            // the quantity text plus the coffee label, then the quantity text plus the milk froth
            // label, joined by a comma. The NONE component is dropped.
            binding.components.text = arrayOf(item.component1, item.component2, item.component3).asIterable()
                .mapNotNull { component ->
                    val c = binding.intentLauncher
                    if (component.process == RecipeProcess.NONE) null else {
                        val process = c.getString(when(component.process) {
                            RecipeProcess.COFFEE -> R.string.process_coffee
                            RecipeProcess.STEAM -> if(component.shots == Shots.NONE) R.string.milk_froth else R.string.steam
                            RecipeProcess.WATER -> R.string.hot_water
                            RecipeProcess.WARM_MILK -> R.string.warm_milk
                            else -> R.string.freestyle_recipe_default_name
                        })
                        // The quantity string is formatted from the portion in millilitres and a
                        // second argument.
                        val quantity = c.getString(R.string.recipe_quantity, component.portionMl, 220)
                        quantity + " " + process
                    }
                }.joinToString(", ")
            // The listener is set again on each bind, so it gets the recipe now bound to this row.
            binding.container.setOnClickListener(ItemClickListener(this, item, 3))
        } else {
            // A null item shows the placeholder entry
            binding.name.setText(R.string.freestyle_recipe_new_title)
            binding.image.setActualImageResource(R.drawable.il_recipes)
            binding.components.setText(R.string.freestyle_recipe_new_description)
            binding.container.setOnClickListener(RecipeClickListener(0, this))
        }
    }

    /**
     * Every view type gets the same item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(parent, FreestyleItemInflater)
}
