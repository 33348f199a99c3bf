/*
 * Fragment base that finds a RecyclerView in the binding and sets it up with a layout manager and
 * adapter from overridable factory methods. onViewCreated runs after onCreateView, so binding is
 * already set. The list, adapter and layout manager references last only until onDestroyView
 * clears them, matching the binding's lifetime.
 */
package de.miritra.utils.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingListFragment<B : ViewBinding>(
    private val listFinder: (B) -> RecyclerView,
    bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> B
) : BindingFragment<B>(bindingFactory) {

    private var _list: RecyclerView? = null
    private var _adapter: RecyclerView.Adapter<*>? = null
    private var _layoutManager: LinearLayoutManager? = null

    val list: RecyclerView
        get() = _list!!

    val adapter: RecyclerView.Adapter<*>
        get() = _adapter!!

    val layoutManager: LinearLayoutManager
        get() = _layoutManager!!

    /**
     * Passed to setHasFixedSize in onViewCreated; override with false if adapter changes can
     * resize the RecyclerView itself.
     */
    open val hasFixedSize: Boolean = true

    abstract fun createAdapter(): RecyclerView.Adapter<*>

    override fun onDestroyView() {
        _list = null
        _adapter = null
        _layoutManager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _list = listFinder(binding)
        list.setHasFixedSize(hasFixedSize)

        _layoutManager = createLayoutManager()
        list.layoutManager = layoutManager

        _adapter = createAdapter()
        list.adapter = adapter
    }

    open fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(requireContext())
    }

}
