/*
 * Shows the service and contact options as a RecyclerView list of cards, each with an icon, title,
 * HTML-rendered description, an optional phone number and a button. update builds the full item
 * list from a contact, a manual and a download flag, and submitList hands it to ListAdapter, which
 * diffs it against the current list in the background. onBindViewHolder fills each card and wires
 * its button to the constructor's click listener, passing the item's id, phone, description and
 * file.
 */
package de.miritra.melitta.connect.service

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.ItemServiceBinding
import de.miritra.melitta.connect.manual.Manual
import de.miritra.utils.binding.BindingViewHolder
import app.wire.IntentLauncher.getViewContext
import app.wire.IntentLauncher.toSpannedHtml as toSpanned

class ServiceAndContactListAdapter(
    private val clickListener: (id: ServiceAndContactId, phone: String?, description: String?, file: String?) -> Unit
) : ListAdapter<ServiceAndContactListAdapter.Item, BindingViewHolder<*>>(object : DiffUtil.ItemCallback<ServiceAndContactListAdapter.Item>() {
    /**
     * Items are matched by id, which is unique because update adds each id at most once.
     */
    override fun areItemsTheSame(oldItem: ServiceAndContactListAdapter.Item, newItem: ServiceAndContactListAdapter.Item) = oldItem.id == newItem.id
    /**
     * Data class equality compares every field, so a changed description or phone triggers a
     * rebind of that row.
     */
    override fun areContentsTheSame(oldItem: ServiceAndContactListAdapter.Item, newItem: ServiceAndContactListAdapter.Item) = oldItem == newItem
}) {

    init {
        // The list arrives later through submitList, so restoring the scroll position waits until
        // the adapter holds items.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    enum class ServiceAndContactId {
        MANUAL, MANUAL_DOWNLOAD, SERVICE_CONTACT, INSTALLATION_MANUAL, MANUAL_ADDITIONAL_LINK
    }

    // image is a drawable resource id; phone and file stay null unless an entry sets them.
    data class Item(
        val id: ServiceAndContactId,
        val image: Int,
        val title: String,
        val description: String,
        val phone: String? = null,
        val file: String? = null,
    )

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val item = getItem(position)
        /**
         * The cast holds because onCreateViewHolder always inflates ItemServiceBinding and there
         * is only one view type.
         */
        with(holder.binding as ItemServiceBinding) {
            image.setImageResource(item.image)
            title.text = item.title

            with(phone) {
                if (item.phone != null) {
                    text = item.phone
                    visibility = View.VISIBLE
                } else {
                    // Holders are recycled, so hiding here keeps a previous item's phone number
                    // from showing on an entry without one.
                    visibility = View.GONE
                }
            }

            description.text = toSpanned(getViewContext(), item.description)

            // The lambda captures this bind's item, and each rebind replaces the listener, so
            // clicks always report the row's current data.
            button.setOnClickListener {
                clickListener.invoke(item.id, item.phone, item.description, item.file)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> =
        BindingViewHolder(parent, ItemServiceBinding::inflate)

    // Order is fixed: manual, optional download, service contact, installation manual, optional
    // additional link; with download disabled and no link the list has three items.
    fun update(
        context: Context,
        contact: ServiceContact?,
        manualDownloadEnabled: Boolean,
        manual: Manual
    ) = submitList(
        mutableListOf<Item>().apply {
            add(
                Item(
                    id = ServiceAndContactId.MANUAL,
                    image = R.drawable.ic_file_white,
                    title = context.getString(R.string.console_manual),
                    description = context.getString(R.string.console_manual_message),
                    file = manual.file
                )
            )

            if (manualDownloadEnabled) {
                add(
                    Item(
                        id = ServiceAndContactId.MANUAL_DOWNLOAD,
                        image = R.drawable.ic_download_white,
                        title = context.getString(R.string.console_manual_download),
                        description = context.getString(R.string.console_manual_download_message),
                    )
                )
            }

            add(
                Item(
                    id = ServiceAndContactId.SERVICE_CONTACT,
                    image = R.drawable.ic_phone_white,
                    title = context.getString(R.string.console_service),
                    description = contact?.description ?: context.getString(R.string.console_contact_message),
                    phone = contact?.phone
                )
            )

            add(
                Item(
                    id = ServiceAndContactId.INSTALLATION_MANUAL,
                    image = R.drawable.ic_installation_manual_white,
                    title = context.getString(R.string.console_installation_manual),
                    description = context.getString(R.string.console_installation_manual_message)
                )
            )

            // The entry appears only when both the link and its text are non-null; the text
            // becomes the title and the link becomes the description the click listener receives.
            manual.localizedAdditionalLink?.let { link ->
                manual.localizedAdditionalLinkText?.let { text ->
                    add(
                        Item(
                            id = ServiceAndContactId.MANUAL_ADDITIONAL_LINK,
                            image = R.drawable.ic_file_white,
                            title = text,
                            description = link
                        )
                    )
                }
            }
        }
    )
}
