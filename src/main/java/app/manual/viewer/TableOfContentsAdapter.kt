/*
 * Shows table-of-contents entries in a RecyclerView list, with each row inflated through
 * TableOfContentsBindingInflater. Each title is rendered through IntentLauncher.toSpannedHtml with
 * the view's context, and a tap on a row is passed to the listener given at construction.
 */
package app.manual.viewer

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coffee.menu.ItemDiffCallback
import de.miritra.melitta.connect.databinding.TableOfContentsBinding
import app.manual.model.TableOfContentsItem
import app.wire.IntentLauncher
import app.wire.IntentLauncher.getViewContext
import androidx.recyclerview.widget.DiffUtil
import de.miritra.utils.binding.BindingViewHolder

@Suppress("UNCHECKED_CAST")
class TableOfContentsAdapter(val listener: (TableOfContentsItem) -> Unit) :
        ListAdapter<TableOfContentsItem, RecyclerView.ViewHolder>(ItemDiffCallback(11) as DiffUtil.ItemCallback<TableOfContentsItem>) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(parent, TableOfContentsBindingInflater)
    }

    /**
     * Every row uses the same binding type, so the unchecked cast holds for any holder made by
     * onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder<TableOfContentsBinding>).bindTo(getItem(position), position)
    }

    private fun BindingViewHolder<TableOfContentsBinding>.bindTo(title: TableOfContentsItem, position: Int) {
        binding.title.setText(IntentLauncher.toSpannedHtml(binding.getViewContext(), title.title))
        // The item is looked up again at click time from the position captured during binding, so
        // the listener gets whatever item the list holds at that position when tapped.
        binding.root.setOnClickListener { listener(getItem(position)) }
    }
}
