/*
 * Handles the toolbar home (up) button for several fragments, picked by a fixed kind. Each kind
 * casts the owner to its own fragment type and runs that fragment's exit or confirmation step. The
 * provider adds no menu items.
 */
package app.landador

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import app.freestyle.recipe.FreestyleRecipeSaveFragment
import app.preparation.PreparationFragment
import app.recipes.RecipeDetailFragment
import app.freestyle.recipe.FreestyleRecipeDetailFragment
import com.airbnb.mvrx.withState
import de.miritra.utils.binding.BindingFragment

/**
 * The owner must match its kind: 0 LandaDorFragment, 1 RecipeDetailFragment, 2
 * FreestyleRecipeDetailFragment, 3 FreestyleRecipeSaveFragment, any other PreparationFragment. A
 * mismatch makes the cast throw.
 */
class ToolbarMenuProvider(private val owner: BindingFragment<*>, private val kind: Int) : MenuProvider {

  override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
  }

  /**
   * Returns true only for android.R.id.home, which marks it handled. Any other item returns false,
   * so other providers or the activity can handle it.
   */
  override fun onMenuItemSelected(item: MenuItem) = when (kind) {
    0 -> {
      if (item.itemId == android.R.id.home) {
        val fragment = (owner as LandaDorFragment)
        // Reads the view model's current state and hands it to LandaDorStateHandler kind 4, the
        // same path the fragment's back callback gets.
        withState(
            fragment.viewModel,
            LandaDorStateHandler(
                fragment,
                4
            )
        )
        true
      } else false
    }
    1 -> {
      if (item.itemId == android.R.id.home) {
        (owner as RecipeDetailFragment).confirmExit()
        true
      } else false
    }
    2 -> {
      if (item.itemId == android.R.id.home) {
        (owner as FreestyleRecipeDetailFragment).exitOrConfirm()
        true
      } else false
    }
    3 -> {
      if (item.itemId == android.R.id.home) {
        (owner as FreestyleRecipeSaveFragment).showDiscardDialog()
        true
      } else false
    }
    else -> {
      if (item.itemId == android.R.id.home) {
        (owner as PreparationFragment).showConfirmationDialog()
        true
      } else false
    }
  }
}
