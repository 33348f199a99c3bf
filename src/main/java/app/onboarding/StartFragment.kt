/*
 * Start screen whose only logic is reacting to StartViewModel state. Each invalidate passes the
 * current state, together with this fragment, to DispatchingFunction.
 */
package app.onboarding

import com.airbnb.mvrx.MavericksView
import app.coffee.menu.DispatchingFunction
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.databinding.FragmentStartBinding
import de.miritra.utils.binding.BindingFragment

class StartFragment : BindingFragment<FragmentStartBinding>(StartFragmentInflater), MavericksView {

    private val viewModel: StartViewModel by fragmentViewModel()

    /**
     * Routes to country selection, machine selection or the main screen (DispatchingFunction case
     * 12).
     */
    override fun invalidate() {
        // withState reads the state synchronously, so the dispatch runs on every invalidate.
        withState(viewModel, DispatchingFunction(12, this))
    }
}
