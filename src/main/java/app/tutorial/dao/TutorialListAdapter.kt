/*
 * RecyclerView adapter for a list of nullable Tutorial items, diffed by ItemDiffCallback. A null
 * item shows an empty-list notice, and a non-null one shows a tutorial card. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on this split, because binding casts to the
 * layout picked by view type. Cards load their image through Fresco and report clicks with the
 * tutorial's id.
 */
package app.tutorial.dao

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coffee.menu.ItemDiffCallback
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.ItemInfoBinding
import de.miritra.melitta.connect.databinding.ItemTutorialBinding
import de.miritra.melitta.connect.tutorial.Tutorial
import de.miritra.utils.binding.BindingViewHolder
import app.wire.IntentLauncher.buildConnectUri
import androidx.recyclerview.widget.DiffUtil
import java.util.UUID
import com.facebook.drawee.backends.pipeline.Fresco
import androidx.core.text.HtmlCompat
import com.facebook.imagepipeline.request.ImageRequest.CacheChoice
import com.facebook.imagepipeline.request.ImageRequestBuilder

@Suppress("UNCHECKED_CAST")
class TutorialListAdapter(val onTutorialClick: (UUID) -> Unit) : ListAdapter<Tutorial?, RecyclerView.ViewHolder>(ItemDiffCallback(6) as DiffUtil.ItemCallback<Tutorial?>)
{
    /**
     * Type 1 is a tutorial card; type 2 is the info row for a null item.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) != null) 1 else 2

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts hold only if onCreateViewHolder built the binding that matches this
        // position's view type.
        val viewHolder = holder as BindingViewHolder<*>
        val item = getItem(position)
        val binding = viewHolder.binding
        when (item) {
            null -> {
                val infoBinding = binding as ItemInfoBinding
                infoBinding.message.setText(R.string.tutorials_empty)
            }

            else -> {
                val itemBinding = binding as ItemTutorialBinding
                // The image source comes from item.image through buildConnectUri, using the
                // default cache choice rather than the small one.
                val dataSourceBuilder = ImageRequestBuilder.newBuilderWithSource(item.image.buildConnectUri())
                dataSourceBuilder.cacheChoice = CacheChoice.DEFAULT
                val imageRequest = dataSourceBuilder.build()
                val controller = Fresco.newDraweeControllerBuilder().apply {
                    this.imageRequest = imageRequest
                    // Passing the view's old controller lets Fresco reuse it when a recycled row
                    // is bound again.
                    oldController = itemBinding.image.controller
                }.build()
                itemBinding.image.scaleType = ImageView.ScaleType.CENTER_CROP
                itemBinding.image.setController(controller)
                // Title and description are parsed as HTML with flag 0, the legacy mode.
                itemBinding.title.text = HtmlCompat.fromHtml(item.title, 0)
                itemBinding.description.text = HtmlCompat.fromHtml(item.description, 0)

                // The click handler is set on every bind, so a recycled row reports the id of its
                // current item.
                itemBinding.root.setOnClickListener { onTutorialClick(item.id) }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = if (viewType == 1) BindingViewHolder(parent, ItemTutorialBinding::inflate) else BindingViewHolder(parent, ItemInfoBinding::inflate)
}
