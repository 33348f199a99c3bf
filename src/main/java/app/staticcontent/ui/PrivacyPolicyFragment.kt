/*
 * Shows the public privacy policy page in a web view once the view model has started loading both
 * the online flag and the country.
 */
package app.staticcontent.ui

import android.view.View
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentPrivacyPolicyBinding
import de.miritra.utils.binding.BindingFragment

class PrivacyPolicyFragment : BindingFragment<FragmentPrivacyPolicyBinding>(FragmentPrivacyPolicyBinding::inflate),
    MavericksView {
    private val viewModel: PrivacyPolicyViewModel by fragmentViewModel()

    /**
     * Mavericks calls invalidate on every state change, so loadUrl runs again on each later
     * emission of either field.
     */
    override fun invalidate() = withState(viewModel) {
        // Loading and Fail also pass this check, because only whether each request has started
        // matters and neither value is read.
        if (it.online is Uninitialized || it.country is Uninitialized) {
            // Nothing to show until both settings are known
            return@withState
        }
        binding.privacyPolicy.run {
            // The view becomes visible only here, so until both requests start it keeps the
            // visibility it was inflated with.
            visibility = View.VISIBLE
            loadUrl(getString(R.string.publicPrivacyPolicy_url))
        }
    }
}
