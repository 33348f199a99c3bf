/*
 * Shows countries in a RecyclerView, binding each row's flag image and name text from the item's
 * resource ids; rows are inflated through CountryItemInflater. Diffing uses ItemDiffCallback, and
 * row clicks go through an ItemClickListener given this adapter and the item.
 */
package app.onboarding

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.coffee.menu.ItemClickListener
import app.coffee.menu.ItemDiffCallback
import app.onboarding.Country as CountryItem
import de.miritra.melitta.connect.databinding.ItemCountryBinding
import de.miritra.utils.binding.BindingViewHolder

class CountryAdapter(@JvmField val onItemClick: (CountryItem) -> Unit) : ListAdapter<CountryItem, BindingViewHolder<ItemCountryBinding>>(
    ItemDiffCallback(5) as DiffUtil.ItemCallback<CountryItem>
) {

    init {
        // PREVENT_WHEN_EMPTY holds back restored scroll state until the list has items, since rows
        // arrive only after submitList.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemCountryBinding>, position: Int) {
        val item = getItem(position)

        with(holder.binding) {
            flag.setImageResource(item.imageRes)
            name.setText(item.textRes)

            // A new listener is set on every bind, replacing the one left by the row's previous
            // item.
            holder.itemView.setOnClickListener(ItemClickListener(this@CountryAdapter, item, 5))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemCountryBinding> =
        BindingViewHolder(parent, CountryItemInflater)
}
