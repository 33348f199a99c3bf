/*
 * Shows the dashboard as a RecyclerView list with two row kinds: rows that carry a non-empty list
 * of direct keys, drawn as a horizontal nested list, and plain rows with an icon, a title, a
 * description and a click action. Callers build the list with the companion's addItem, which
 * derives a row's content from its DirectKeyType and its background side from its position, then
 * submit it to this ListAdapter, which diffs it. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts back to that
 * binding and fills it. Plain row clicks go to itemClickListener, while the direct-key listener is
 * handed to the nested CoffeeMenuAdapter.
 */
package dashboard

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.ItemDashboardBinding
import de.miritra.melitta.connect.databinding.ItemDashboardDirectKeysBinding
import de.miritra.utils.binding.BindingViewHolder
import app.coffee.menu.CoffeeMenuAdapter
import app.coffee.menu.ItemDiffCallback
import views.ViewBindingHelper
import java.util.UUID

/**
 * The dashboard adapter
 */
class DashboardAdapter constructor(
    val itemClickListener: DashboardLambda,
    directKeyClickListener: ItemClickListener<DashboardItem>
) :
    ListAdapter<DashboardItem, RecyclerView.ViewHolder>(
        ItemDiffCallback(10) as DiffUtil.ItemCallback<DashboardItem>
    ) {

    /**
     * One nested adapter instance serves every direct-key row, so binding any such row replaces
     * the list it shows.
     */
    private val directKeyClickHandler: CoffeeMenuAdapter =
        CoffeeMenuAdapter(directKeyClickListener)
    companion object {
        // These values are returned by getItemViewType and come back as viewType in
        // onCreateViewHolder, so each value must map to the same binding in both places.
        private const val VIEW_TYPE_DIRECT_KEY_ITEMS = 0
        private const val VIEW_TYPE_ITEM = 1

        /**
         * Adds a dashboard item of the given type to the list
         */
        fun addItem(
            itemList: ArrayList<DashboardItem>,
            context: Context,
            type: DirectKeyType,
            title: String? = null,
            machineId: UUID? = null,
            directKeys: List<DirectKeyMenuItem>? = null
    ) {
        // The title is resolved to a String here, but the description stays a string resource id
        // and is only resolved when the row is bound.
        val (icon, text, description) = when (type) {
            DirectKeyType.DIRECT_KEYS -> Triple(
                R.drawable.ic_cup, context.getString(
                    R.string.dashboard_quick_coffee
                ), R.string.dashboard_quick_coffee_description
            )
            // The title comes from the caller; if none is passed, the row's text is left blank.
            DirectKeyType.CONNECT -> Triple(
                R.drawable.dashboard_connect_btn,
                title ?: "",
                R.string.dashboard_connect_description
            )
            DirectKeyType.FAVORITES -> Triple(
                R.drawable.ic_favorites,
                context.getString(R.string.dashboard_favorites_title),
                R.string.dashboard_favorites_subtitle
            )
            DirectKeyType.FAVORITE_RECIPE -> Triple(
                R.drawable.ic_profile,
                context.getString(R.string.account),
                R.string.dashboard_my_coffee_description
            )
            // This type shares its icon, text and description with FAVORITE_RECIPE.
            DirectKeyType.SHOP_URL -> Triple(
                R.drawable.ic_profile,
                context.getString(R.string.account),
                R.string.dashboard_my_coffee_description
            )
            DirectKeyType.PARTNER -> {
                Triple(
                    R.drawable.ic_partner,
                    context.getString(R.string.dashboard_partner_title),
                    R.string.dashboard_partner_description
                )
            }
            DirectKeyType.MY_COFFEE -> {
                Triple(
                    R.drawable.ic_partner,
                    context.getString(R.string.my_coffee_title),
                    R.string.my_coffee_description
                )
            }
            DirectKeyType.DIRECT_KEY -> {
                Triple(
                    R.drawable.ic_direct_key,
                    context.getString(R.string.direct_key),
                    R.string.direct_key_default_message
                )
            }
            DirectKeyType.PREPARE_FAVORITE -> Triple(R.drawable.ic_favorites, title ?: "", R.string.dashboard_favorites_subtitle)
            DirectKeyType.RECIPES -> Triple(R.drawable.ic_cup, context.getString(R.string.recipes_menu_title), R.string.recipes_menu_description)
            DirectKeyType.TUTORIALS -> Triple(R.drawable.ic_direct_key, context.getString(R.string.tutorials), R.string.dashboard_tutorials_description)
            DirectKeyType.SHOP -> Triple(R.drawable.ic_profile, context.getString(R.string.menu_shop), R.string.dashboard_shop_description)
        }
        // The row's index is the list size before adding, so the flag alternates: the first row
        // (index 0) gets false and the right-hand background, and the second row (index 1) gets
        // true and the left-hand background.
        val rowIndex = itemList.size
        val dashboardItem = DashboardItem(
            type,
            icon,
            text,
            description,
            rowIndex % 2 == 1,
            machineId,
            directKeys
        )
        itemList.add(dashboardItem)
    }
    }
    init {
        // RecyclerView holds back restoring saved layout state, such as scroll position, until the
        // adapter has items, so a restore that arrives before the list is submitted is not lost.
        stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A row counts as a direct-key row only if its directKeys list is non-null and non-empty;
        // a null or empty list falls back to a plain row.
        return if (!item.directKeys.isNullOrEmpty()) {
            VIEW_TYPE_DIRECT_KEY_ITEMS
        } else {
            VIEW_TYPE_ITEM
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates BindingViewHolder instances.
        val bindingViewHolder = holder as BindingViewHolder<*>
        val item = getItem(position)
        when (bindingViewHolder.itemViewType) {
            VIEW_TYPE_DIRECT_KEY_ITEMS -> {
                val directKeysBinding = bindingViewHolder.binding as ItemDashboardDirectKeysBinding
                directKeysBinding.apply {
                    this.list.apply {
                        // A zero change duration makes item-change animations in the nested list
                        // finish instantly.
                        itemAnimator!!.changeDuration = 0L
                        ViewBindingHelper.prepare(directKeysBinding)

                        layoutManager = LinearLayoutManager(
                            this.context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        // Assigning the shared adapter and then submitting the row's keys makes
                        // the nested list show this row's keys.
                        adapter = directKeyClickHandler
                        item.directKeys?.let {
                            if(it.isNotEmpty()) directKeyClickHandler.submitList(it)
                        }
                    }
                }
            }
            else -> {
                if(item!=null) {
                    (bindingViewHolder.binding as ItemDashboardBinding).apply {
                        imageView.setImageResource(item.image)
                        title.text = item.title
                        // The description is a resource id, so the int overload of setText is
                        // used.
                        activationInstructions.setText(item.description)
                        holder.itemView.apply {
                            // The even flag set by addItem picks the background: true gives the
                            // left drawable, false the right.
                            setBackgroundResource(
                                when (item.even) {
                                    true -> R.drawable.dashboard_item_background_left
                                    false -> R.drawable.dashboard_item_background_right
                                }
                            )

                            // The click listener is set again on each bind, so a recycled view
                            // always reports the item it currently shows.
                            setOnClickListener {
                                itemClickListener(item)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_DIRECT_KEY_ITEMS -> {
                // The direct-key layout is built with DirectKeyItemInflater, and every other view
                // type with the plain dashboard item binding.
                BindingViewHolder(
                    parent,
                    DirectKeyItemInflater
                )
            }
            else -> {
                BindingViewHolder(
                    parent,
                    DashboardItemInflater.INSTANCE::invoke
                )
            }
        }
    }
}
