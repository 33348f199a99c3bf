package app.onboarding

import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.databinding.FragmentStartBinding
import de.miritra.melitta.connect.start.StartActivity
import de.miritra.utils.binding.BindingFragment

class StartFragment : BindingFragment<FragmentStartBinding>(StartFragmentInflater), MavericksView {

    private val viewModel: StartViewModel by fragmentViewModel()

    override fun invalidate() = withState(viewModel) {
        // Runs on every invalidate, so each Success render replaces the fragment with country
        // selection again.
        if (it.databaseInitialized is Success) {
            (activity as StartActivity).replaceFragment(SelectCountryFragment())
        }
    }
}
