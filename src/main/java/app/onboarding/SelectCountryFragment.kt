/*
 * Country picker screen whose list is fed from SelectCountryViewModel state. A first tap selects a
 * country, and a second tap on the same country confirms it. invalidate pushes the loaded
 * countries into the CountryAdapter. onViewCreated subscribes to selection, which scrolls to the
 * row, and to confirmation, which moves on to machine selection. The list and adapter come from
 * BindingListFragment, built from the items RecyclerView and SelectFragmentInflater.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.coffeemachine.data.SelectCoffeeMachineFragment
import app.onboarding.Country as CountryItem
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentSelectBinding
import de.miritra.melitta.connect.start.StartActivity
import de.miritra.utils.binding.BindingListFragment

class SelectCountryFragment : BindingListFragment<FragmentSelectBinding>(
    { ItemsProperty.get(it) as RecyclerView },
    SelectFragmentInflater
), MavericksView {

    val viewModel: SelectCountryViewModel by fragmentViewModel()

    override fun createAdapter(): RecyclerView.Adapter<*> = CountryAdapter(::onItemSelected)

    // selected() is null until a selection has succeeded. For example, tapping A selects A,
    // tapping A again confirms, and tapping B instead only moves the selection.
    private fun onItemSelected(item: CountryItem) = withState(viewModel) {
        if (it.selected() == item) {
            viewModel.confirm()
        } else {
            viewModel.select(item)
        }

        Unit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(R.string.title_select_country)
        list.addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL))

        // uniqueOnly keeps the callback from firing again for a selection it has already
        // delivered.
        viewModel.onAsync(SelectCountryState::selected, uniqueOnly()) {
            // The scroll to the selected country is delayed by 250 ms.
            view.postDelayed({
                // The index is looked up when the delayed action runs, against whatever list the
                // adapter holds at that moment.
                list.smoothScrollToPosition(((adapter as CountryAdapter).currentList.indexOf(it)))
            }, 250)
        }
        // Once the country is stored, machine selection follows (once for each new value).
        viewModel.onAsync(SelectCountryState::confirmed, uniqueOnly()) {
            (activity as StartActivity).replaceFragment(SelectCoffeeMachineFragment())
        }
    }

    override fun invalidate() = withState(viewModel) {
        // Only a loaded list is submitted; while loading or after a failure, the adapter keeps its
        // previous contents.
        if (it.countries is Success) {
            (adapter as CountryAdapter).submitList(it.countries())
        }
    }

    companion object {
        /** The properties the fragment delegates (the dialog listeners load the class by it). */
        @JvmField
        val properties: Array<kotlin.reflect.KProperty<*>> = arrayOf(SelectCountryFragment::viewModel)
    }
}
