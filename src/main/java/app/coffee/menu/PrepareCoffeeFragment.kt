package app.coffee.menu

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.U_2
import app.ble.internal.MavericksView
import app.ble.internal.MavericksViewExtensions
import de.miritra.utils.binding.BindingListFragment

class PrepareCoffeeFragment : BindingListFragment<Any>(PrepareCoffeeBindingInflater, PrepareCoffeeRecyclerViewSelector), MavericksView {
    /**
     * The view model is created lazily on first access; index 0 in both the supplier and the
     * factory selects PrepareCoffeeState, which matches the state class passed here.
     */
    private val viewModel: PrepareCoffeeViewModel by MavericksViewExtensions.viewModelDelegateFactory.createLazyViewModel(
            this,
            PrepareCoffeeFragment::viewModel,
            PrepareCoffeeViewModel::class,
            PrepareViewModelNameSupplier(PrepareCoffeeViewModel::class, 0),
            PrepareCoffeeState::class,
            PrepareViewModelFactory(PrepareCoffeeViewModel::class, this, PrepareCoffeeViewModel::class, 0))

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
     * Index 0 in DispatchingFunction is a case selector, read the same way as the factory's
     * caseIndex.
     */
    override fun createAdapter(): U_2<*, *> = CoffeeMenuAdapter(DispatchingFunction(0, this))
}
