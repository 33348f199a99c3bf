package app.staticcontent.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentImprintBinding
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.utils.binding.BindingFragment

class ImprintFragment :
  BindingFragment<FragmentImprintBinding>(ImprintBindingInflater),
  MavericksView
{
  private val viewModel: ImprintViewModel by fragmentViewModel()

  // The click listener is set once per view creation; text content is applied in invalidate
  // instead, because it changes with state.
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.licensesButton.setOnClickListener {
      findNavController().navigate(R.id.action_imprint_to_licenses)
    }
  }

  // Called again on every state change, so it must only copy state into views.
  override fun invalidate() = withState(viewModel) {
    binding.imprintText.text = it.imprint()
    // Shows "N/A" until the view model replaces the default version.
    binding.versionText.text = "App Version: ${it.appVersion}"
  }
}
