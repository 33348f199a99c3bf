/*
 * Shows the tutorial list with two TutorialCallback roles: one handed to the adapter to open
 * details by id, and one applied to each view model state.
 */
package app.tutorial.dao

import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.databinding.FragmentServiceBinding
import de.miritra.utils.binding.BindingListFragment

class TutorialListFragment :
    BindingListFragment<FragmentServiceBinding>(FragmentServiceBinding::recycler, FragmentServiceBinding::inflate), MavericksView  {

    private val viewModel: TutorialListViewModel by fragmentViewModel()

    override fun createAdapter() = TutorialListAdapter(TutorialCallback(0, this))

    override fun invalidate() {
        // Mavericks calls this on every state change.
        withState(viewModel, TutorialCallback(1, this))
    }

}
