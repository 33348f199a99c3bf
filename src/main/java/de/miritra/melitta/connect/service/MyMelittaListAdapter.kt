/*
 * Shows a fixed two-row list, one row per MyMelittaId value, where each row fills its image, title
 * and description from its enum value and reports taps on its button to the callback given at
 * construction. The list is submitted once in init and never changes afterwards. Rows are matched
 * by identity, and their contents always count as equal.
 */
package de.miritra.melitta.connect.service

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import de.miritra.melitta.connect.databinding.ItemServiceBinding
import de.miritra.melitta.connect.R
import de.miritra.utils.binding.BindingViewHolder

class MyMelittaListAdapter(
        private val clickListener: (MyMelittaId) -> Unit
) : ListAdapter<MyMelittaListAdapter.MyMelittaId, BindingViewHolder<*>>(object : DiffUtil.ItemCallback<MyMelittaId>() {
    /**
     * Enum values are singletons, so a resubmitted list with the same values never triggers a
     * rebind.
     */
    override fun areContentsTheSame(oldItem: MyMelittaId, newItem: MyMelittaId) = true
    override fun areItemsTheSame(oldItem: MyMelittaId, newItem: MyMelittaId) = oldItem === newItem
}) {
    enum class MyMelittaId {
        MY_DEVICE, SWITCH
    }

    init {
        // The adapter already holds every enum value in declaration order, MY_DEVICE then SWITCH,
        // before any RecyclerView attaches it.
        submitList(MyMelittaId.values().toList())
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val id = getItem(position) ?: return
        // This cast holds because onCreateViewHolder inflates only ItemServiceBinding.
        with(holder.binding as ItemServiceBinding) {
            image.setImageResource(
                    when (id) {
                        MyMelittaId.MY_DEVICE -> R.drawable.il_no_machine
                        MyMelittaId.SWITCH -> R.drawable.icon_switch
                    }
            )
            title.setText(
                    when (id) {
                        MyMelittaId.MY_DEVICE -> R.string.my_melitta_my_device
                        MyMelittaId.SWITCH -> R.string.my_melitta_switch
                    }
            )
            description.setText(
                    when (id) {
                        MyMelittaId.MY_DEVICE -> R.string.my_melitta_my_device_description
                        MyMelittaId.SWITCH -> R.string.my_melitta_switch_description
                    }
            )
            // The listener is replaced on every bind, so a recycled view always reports the id it
            // currently shows.
            button.setOnClickListener { clickListener(id) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(parent, ItemServiceBinding::inflate)
}
