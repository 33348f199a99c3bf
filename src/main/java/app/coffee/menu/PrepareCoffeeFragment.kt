/*
 * Hosts a list screen: the base class inflates the binding from the two imported helpers, the
 * adapter hands each tapped CoffeeMenuItemType back to this fragment, and once the view exists a
 * subscription on the view model reacts to an async Requirement<Boolean>.
 */
package app.coffee.menu

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import app.camera.Requirement
import dashboard.DashboardListProperty as PrepareCoffeeRecyclerViewSelector
import dashboard.ListBindingInflater as PrepareCoffeeBindingInflater
import de.miritra.melitta.connect.databinding.FragmentListBinding
import de.miritra.utils.binding.BindingListFragment

class PrepareCoffeeFragment : BindingListFragment<FragmentListBinding>(PrepareCoffeeRecyclerViewSelector, PrepareCoffeeBindingInflater), MavericksView {
    /**
     * The view model is created lazily on first access.
     */
    val viewModel: PrepareCoffeeViewModel by fragmentViewModel()

    /**
     * Empty because nothing here redraws on state changes; the subscription below reacts to
     * results instead.
     */
    override fun invalidate() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the view exists before the subscription starts.
        viewModel.onAsync(MainDispatcher, uniqueOnly(null), onSuccess = OpenCoffeePagerContinuation(this, null) as suspend (Requirement<Boolean>) -> Unit)
    }

    /**
     * Index 0 in DispatchingFunction is a case selector.
     */
    override fun createAdapter(): ListAdapter<*, *> = CoffeeMenuAdapter(DispatchingFunction(0, this) as (CoffeeMenuItemType) -> Unit)
}
