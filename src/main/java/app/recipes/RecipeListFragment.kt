/*
 * Shows the base recipe list in a two-column grid driven by the list view model. invalidate copies
 * a loaded list into the adapter, while a separate subscription to the open result either launches
 * the recipe detail screen or shows a confirm dialog.
 */
package app.recipes

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coffee.menu.DispatchingFunction
import text.compat.ScriptUtils
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentRecipeListBinding
import de.miritra.melitta.connect.recipe.base.BaseRecipeDetailActivity
import de.miritra.utils.binding.BindingListFragment

class RecipeListFragment : BindingListFragment<FragmentRecipeListBinding>(FragmentRecipeListBinding::recipes, FragmentRecipeListBinding::inflate),
    MavericksView {

    val viewModel: BaseRecipeListViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val padding = resources.getDimensionPixelSize(R.dimen.layout_double_space)
        list.setPadding(0, padding, 0, padding)
        // Fires only on Success, and uniqueOnly keeps a pair that was already handled from being
        // delivered again, such as after the view is recreated.
        viewModel.onAsync(BaseRecipeListState::open, uniqueOnly()) { (error, recipe) ->
            // Without a flag the recipe detail opens directly
            if (error == null) {
                val context = requireContext()
                // The detail intent gets the recipe id and both extra flags false.
                startActivity(BaseRecipeDetailActivity.createRecipeIntent(context, recipe, false, false))
            } else {
                ScriptUtils.showConfirmDialog(this, error)
            }
        }
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            val recipes = state.recipes
            // Loading and failure states leave the current list in place.
            if (recipes is Success) {
                (adapter as RecipeListAdapter).submitList(recipes())
            }
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> = RecipeListAdapter(DispatchingFunction(3, this))

    override fun createLayoutManager(): LinearLayoutManager {
        // GridLayoutManager subclasses LinearLayoutManager, so it fits the declared return type.
        return GridLayoutManager(requireContext(), 2)
    }
}
