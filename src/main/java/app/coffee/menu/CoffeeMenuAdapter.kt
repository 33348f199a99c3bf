/*
 * Shows a RecyclerView list in one of two modes fixed by the constructor. Mode 0 fills itself with
 * a null header placeholder and two coffee menu entries, and it sends entry clicks to a lambda.
 * Mode 1 shows direct keys that the caller submits, and it sends clicks through a direct-key
 * listener. Every override branches on mode, so the mode numbers passed to ItemDiffCallback (0, 9)
 * and ItemClickListener (0, 12) must match those classes' branches.
 */
package app.coffee.menu

import de.miritra.melitta.connect.R
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.milarex.DirectKey
import app.milarex.DirectKeyType
import dashboard.CoffeeRecipeBindingInflater
import dashboard.DirectKeyClickListener
import de.miritra.utils.binding.BindingViewHolder
import de.miritra.melitta.connect.databinding.ItemDashboardCoffeeRecipeBinding
import de.miritra.melitta.connect.databinding.ItemHeaderBinding
import de.miritra.melitta.connect.databinding.ItemPrepareCoffeeBinding

/**
 * Adapter used in two modes: mode 0 lists the prepare-coffee entries below a header,
 * mode 1 lists direct keys.
 */
class CoffeeMenuAdapter : ListAdapter<Any, BindingViewHolder<*>> {
    val mode: Int
    /**
     * Held as Any; ItemClickListener casts it back to the lambda in click mode 0 and to
     * DashboardFragment in click mode 12.
     */
    val listener: Any

    constructor(directKeyClickListener: DirectKeyClickListener) : super(ItemDiffCallback(9)) {
        mode = 1
        listener = directKeyClickListener
    }

    constructor(onItemClick: (CoffeeMenuItemType) -> Unit) : super(ItemDiffCallback(0)) {
        mode = 0
        listener = onItemClick
        // Typed Any? so the null header can sit beside the CoffeeMenuItem entries.
        val list = ArrayList<Any?>()
        // a null entry is shown as the header
        list.add(null)
        list.add(CoffeeMenuItem(CoffeeMenuItemType.MY_COFFEE, R.drawable.il_my_coffee, R.string.my_coffee_title, R.string.my_coffee_menu_description))
        list.add(CoffeeMenuItem(CoffeeMenuItemType.RECIPES, R.drawable.il_recipes, R.string.recipes_menu_title, R.string.recipes_menu_description))
        submitList(list)
    }

    override fun getItemViewType(position: Int): Int = when (mode) {
        // The header is view type 0 and each entry is type 1; onCreateViewHolder and
        // onBindViewHolder choose binding classes from this same null test, so their casts depend
        // on it.
        0 -> if (getItem(position) == null) 0 else 1
        else -> super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> = when (mode) {
        0 -> BindingViewHolder(
            parent = parent,
            bindingFunc = if (viewType == 0) HeaderInflaterFunction else PrepareCoffeeInflaterFunction,
        )
        else -> BindingViewHolder(
            parent = parent,
            bindingFunc = CoffeeRecipeBindingInflater,
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        when (mode) {
            0 -> {
                val item = getItem(position) as CoffeeMenuItem?
                val binding = holder.binding
                if (item != null) {
                    val prepareBinding = binding as ItemPrepareCoffeeBinding
                    prepareBinding.image.setImageResource(item.image)
                    prepareBinding.title.setText(item.title)
                    prepareBinding.description.setText(item.description)
                    // Click mode 0 passes only item.type, not the item, to the lambda from the
                    // second constructor.
                    prepareBinding.container.setOnClickListener(ItemClickListener(this, item, 0))
                } else {
                    val headerBinding = binding as ItemHeaderBinding
                    headerBinding.image.setImageResource(R.drawable.picture_prepare_menu)
                    // The header has no title; only the fixed picture is shown.
                    headerBinding.title.visibility = View.GONE
                }
            }
            else -> {
                // A null item leaves the row unbound.
                val directKey = getItem(position) as DirectKey?
                if (directKey != null) {
                    // The when is used as a value, so it must cover every DirectKeyType; a new
                    // constant needs a drawable here before the code compiles.
                    val icon = when (directKey.type) {
                        DirectKeyType.COFFEE -> R.drawable.icon_direct_key_coffee
                        DirectKeyType.COFFEE_DOUBLE -> R.drawable.icon_direct_key_coffee_double
                        DirectKeyType.MILK -> R.drawable.icon_direct_key_milk
                        DirectKeyType.ESPRESSO -> R.drawable.icon_direct_key_espresso
                        DirectKeyType.STEAM -> R.drawable.icon_direct_key_steam
                        DirectKeyType.HOT_WATER -> R.drawable.icon_direct_key_hot_water
                        DirectKeyType.EMPTY_KEY -> R.drawable.icon_direct_key_empty
                    }
                    val binding = holder.binding as ItemDashboardCoffeeRecipeBinding
                    binding.image.setImageResource(icon)
                    // Click mode 12 casts listener to DashboardFragment and loads this key's
                    // recipe.
                    binding.container.setOnClickListener(ItemClickListener(this@CoffeeMenuAdapter, directKey, 12))
                }
            }
        }
    }
}
