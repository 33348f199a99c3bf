/*
 * Fragment that lists coffee machines to choose from and forwards row clicks to the view model. On
 * each state change, invalidate gives the adapter the state's machine list, or an empty list while
 * there is no value, together with the selected type. It also posts an invalidate when the
 * selected type changes and starts MainActivity when completion succeeds.
 */
package app.coffeemachine.data

import android.os.Bundle
import android.view.View
import app.coffeemachine.data.MainViewModel as SelectCoffeeMachineViewModel
import androidx.recyclerview.widget.DividerItemDecoration
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import de.miritra.melitta.connect.databinding.FragmentSelectBinding
import de.miritra.melitta.connect.main.MainActivity
import de.miritra.utils.binding.BindingListFragment

internal class SelectCoffeeMachineFragment() : BindingListFragment<FragmentSelectBinding>(FragmentSelectBinding::items, FragmentSelectBinding::inflate), MavericksView, CoffeeMachineWriter {
	val viewModel: SelectCoffeeMachineViewModel by fragmentViewModel()

	override fun createAdapter() = CoffeeMachineAdapter(this)

	override fun invalidate() = withState(viewModel) { state ->
		(adapter as CoffeeMachineAdapter).updateMachines(state.coffeeMachines() ?: emptyList(), state.selected())
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.title.setText(R.string.title_choose_coffee_machine)

		list.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
		
		// With uniqueOnly, the callback runs once for each distinct successful selected value.
		viewModel.onAsync(SelectCoffeeMachineState::selected, uniqueOnly()) {
			postInvalidate()
		}

		// Completion leads only to starting MainActivity. This fragment's activity is not finished
		// here.
		viewModel.onAsync(SelectCoffeeMachineState::completed, uniqueOnly()) {
			startActivity(MainActivity.createIntent(requireContext()))
		}
	}

	override fun clearAll() {
		viewModel.clearAll()
	}

	override fun insertMachine(machine: CoffeeMachine) {
		viewModel.insertMachine(machine)
	}
}
