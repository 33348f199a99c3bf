package app.coffee.menu

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import de.miritra.utils.binding.BindingListFragment

class PrepareCoffeeFragment : BindingListFragment<Any>(PrepareCoffeeBindingInflater, PrepareCoffeeRecyclerViewSelector), MavericksView {
    /**
     * The view model is created lazily on first access.
     */
    private val viewModel: PrepareCoffeeViewModel by fragmentViewModel()

    /**
     * Nothing is redrawn when the state changes; the list is fed only by the onAsync subscription
     * below.
     */
    override fun invalidate() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing after super.onViewCreated means the view already exists when results arrive;
        // uniqueOnly(null) stops repeats of the same async value from reaching the collector.
        viewModel.onAsync(MainDispatcher, uniqueOnly(null), onSuccess = PrepareCoffeeCollector(this, null))
    }

    /**
     * Index 0 in DispatchingFunction is a case selector.
     */
    override fun createAdapter(): ListAdapter<*, *> = CoffeeMenuAdapter(DispatchingFunction(0, this))
}
