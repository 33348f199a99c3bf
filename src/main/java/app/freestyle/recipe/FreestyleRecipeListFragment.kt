/*
 * Shows the freestyle recipe list. The base fragment inflates the list layout and finds its
 * RecyclerView through the inflater and property reference passed to it, and this class supplies
 * the adapter. Each state change of the view model is passed on to a callback that holds this
 * fragment.
 */
package app.freestyle.recipe

import de.miritra.melitta.connect.R
import android.os.Bundle
import android.view.View

import app.coffee.menu.DispatchingFunction as StateCallback
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.databinding.FragmentRecipeListBinding
import de.miritra.utils.binding.BindingListFragment

class FreestyleRecipeListFragment : BindingListFragment<FragmentRecipeListBinding>(RecipesPropertyAccessor, RecipeListInflater), MavericksView, ComponentContainer {

    override fun createAdapter() = RecipeListAdapter(this)

    private val viewModel: FreestyleRecipeListViewModel by fragmentViewModel()

    override fun invalidate() {
        withState(viewModel, StateCallback(5, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_small)
        list.setPadding(0, padding, 0, padding)
    }
}
