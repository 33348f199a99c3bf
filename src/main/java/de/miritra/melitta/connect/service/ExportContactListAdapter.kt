/*
 * Shows a header row followed by one row per export contact, or by an info row when there are
 * none. update() builds the Item list, and ListAdapter diffs it through the callback below.
 * getItemViewType returns the ordinal of the row's ItemType, and onCreateViewHolder turns that
 * number back into the matching binding. onBindViewHolder casts the holder's binding by the same
 * type, so each ItemType must stay paired with one layout in both methods. Contact rows load the
 * flag image through Fresco and call back with the contact when tapped.
 */
package de.miritra.melitta.connect.service

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import app.wire.IntentLauncher.buildConnectUri
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.ItemExportContactBinding
import de.miritra.melitta.connect.databinding.ItemHeaderBinding
import de.miritra.melitta.connect.databinding.ItemInfoBinding
import de.miritra.utils.binding.BindingViewHolder

class ExportContactListAdapter(private val clickListener: (ExportContact) -> Unit) :
    ListAdapter<ExportContactListAdapter.Item, BindingViewHolder<*>>(object : DiffUtil.ItemCallback<ExportContactListAdapter.Item>() {
        /**
         * HEADER and EMPTY rows carry a null contact, so they match by type alone, while contact
         * rows match by type and id.
         */
        override fun areItemsTheSame(oldItem: ExportContactListAdapter.Item, newItem: ExportContactListAdapter.Item): Boolean {
            return oldItem.type == newItem.type &&
                    oldItem.contact?.id == newItem.contact?.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: ExportContactListAdapter.Item, newItem: ExportContactListAdapter.Item): Boolean {
            // Data class equality compares both type and contact, so any changed contact field
            // redraws the row.
            return oldItem == newItem
        }
    }) {

    init {
        // Scroll position is restored only once the adapter has rows, which means after the first
        // update() call.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val item = getItem(position)

        when (item.type) {
            ItemType.HEADER -> with(holder.binding as ItemHeaderBinding) {
                entry.isGone = true
                title.setText(R.string.serviceHintExport)
            }
            ItemType.ITEM -> with(holder.binding as ItemExportContactBinding) {
                // An ITEM row without a contact is left unbound.
                val contact = item.contact ?: return

                // Load the contact's flag image
                val uri = contact.flag.buildConnectUri()
                val imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).apply {
                    setCacheChoice(ImageRequest.CacheChoice.DEFAULT)
                }.build()
                image.apply {
                    val draweeController = Fresco.newDraweeControllerBuilder().apply {
                        setImageRequest(imageRequest)
                        // Handing over the previous controller lets a recycled row reuse it
                        // instead of starting fresh.
                        setOldController(image.controller)
                    }.build()
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    controller = draweeController
                }

                phone.text = contact.phone
                country.text = contact.country
                description.text = contact.description

                // The listener is set on every bind, so a recycled row reports the contact it
                // currently shows.
                root.setOnClickListener { clickListener(contact) }
            }

            ItemType.EMPTY -> (holder.binding as ItemInfoBinding).message.setText(R.string.message_empty_contacts)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        // viewType is the ordinal from getItemViewType, so with the current order 1 maps back to
        // ITEM.
        return when (ItemType.values()[viewType]) {
            ItemType.HEADER -> BindingViewHolder(parent, ItemHeaderBinding::inflate)
            ItemType.ITEM -> BindingViewHolder(parent, ItemExportContactBinding::inflate)
            ItemType.EMPTY -> BindingViewHolder(parent, ItemInfoBinding::inflate)
        }
    }

    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    // The header always comes first, followed by the contacts or an info row when there are none.
    fun update(contacts: List<ExportContact>) {
        // For example, two contacts give three rows (HEADER, ITEM, ITEM), and an empty list gives
        // two rows (HEADER, EMPTY).
        val headerItem = listOf(Item(ItemType.HEADER))

        if (contacts.isNotEmpty()) {
            val list = contacts.map { contact ->
                Item(ItemType.ITEM, contact)
            }
            submitList(headerItem + list)
        } else {
            submitList(headerItem + Item(ItemType.EMPTY))
        }
    }

    // contact is set only for ITEM rows.
    data class Item(val type: ItemType, val contact: ExportContact? = null)

    enum class ItemType {
        /**
         * The declaration order fixes the view type numbers 0, 1 and 2.
         */
        HEADER, ITEM, EMPTY
    }
}
