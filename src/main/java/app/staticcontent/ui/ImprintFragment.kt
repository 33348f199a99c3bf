package app.staticcontent.ui

import android.os.Bundle
import android.view.View
import app.coffee.menu.DispatchingFunction
import app.freestyle.recipe.RecipeClickListener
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
    // The licences open in their own screen: the toolbar host has no navigation graph.
    binding.licensesButton.setOnClickListener(RecipeClickListener(3, this))
  }

  // Called again on every state change, so it must only copy state into views: the imprint as HTML
  // with links, and the version ("N/A" until the view model replaces the default).
  override fun invalidate() {
    withState(viewModel, DispatchingFunction(13, this))
  }
}
