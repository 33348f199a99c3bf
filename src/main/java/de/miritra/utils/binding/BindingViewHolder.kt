/*
 * ViewHolder that keeps a view binding, inflated with the parent's context and not attached to the
 * parent, so RecyclerView can add it.
 */
package de.miritra.utils.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingViewHolder<B : ViewBinding> private constructor(val binding: B) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(
        parent: ViewGroup,
        bindingFunc: (LayoutInflater, ViewGroup?, Boolean) -> B
    ) : this(bindingFunc(LayoutInflater.from(parent.context), parent, false))

}
