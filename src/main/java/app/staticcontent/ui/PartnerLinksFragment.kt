package app.staticcontent.ui

import app.coffee.menu.DispatchingFunction
import de.miritra.melitta.connect.databinding.FragmentPartnerLinksBinding
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.utils.binding.BindingFragment

class PartnerLinksFragment : BindingFragment<FragmentPartnerLinksBinding>(PartnerLinksBindingInflater),
    MavericksView
{
  private val viewModel: PartnerUrlsViewModel by fragmentViewModel()

  // Runs on every state change; it only copies the current content into the text view, its web
  // addresses as links.
  override fun invalidate() {
    withState(viewModel, DispatchingFunction(15, this))
  }
}
