/*
 * Applies a state snapshot of the detail view model to the fragment. Mode 1 syncs the UI with the
 * state. Modes 2 and others launch the save screen with the current components. Mode 0 toggles the
 * connection setting from the twoCups flag.
 */
package app.freestyle.recipe

import android.view.View
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import de.miritra.melitta.connect.recipe.freestyle.FreestyleRecipeSaveActivity
import de.miritra.melitta.connect.bluetooth.RecipeProcess
import de.miritra.melitta.connect.databinding.FragmentFreestyleRecipeDetailBinding

internal class StateHandler(
    private val fragment: FreestyleRecipeDetailFragment,
    private val mode: Int,
) : (FreestyleRecipeDetailState) -> Unit {
    override fun invoke(state: FreestyleRecipeDetailState) {
        when (mode) {
            0 -> {
                fragment.viewModel.setConnectedState(!state.twoCups)
            }

            1 -> {
                val binding = fragment.binding as FragmentFreestyleRecipeDetailBinding
                // The saved-recipe view and the favorite button are shown only when the recipe has
                // an id.
                val visibility = if (state.id == null) View.GONE else View.VISIBLE
                if (state.id == null) {
                    binding.favoriteButton.visibility = View.GONE
                } else {
                    binding.favoriteButton.visibility = View.VISIBLE
                }
                binding.twoCupsSwitch.isChecked = state.twoCups
                binding.savedRecipeView.visibility = visibility
                // The prepare button stays disabled while a prepare call is loading.
                binding.prepareButton.isEnabled = state.prepare !is Loading
                val recipe = state.recipe
                if (recipe is Success) {
                    val data = recipe()
                    // Components are loaded from the state only once, so later state updates don't
                    // overwrite edits. For example, if component2's process is NONE, only
                    // components 1 and 3 are shown. A null recipe gives an empty list.
                    if (!fragment.componentsLoaded) {
                        // only components with a process are shown
                        fragment.setComponents(data?.let { recipe ->
                            listOf(
                                recipe.component1,
                                recipe.component2,
                                recipe.component3,
                            ).filter { it.process != RecipeProcess.NONE }
                        } ?: emptyList())
                        fragment.componentsLoaded = true
                        // The loaded components are the baseline that changes are measured against.
                        fragment.initialComponents = ArrayList(fragment.components)
                    }
                    // The title is set only for a saved recipe that has loaded.
                    if (data != null && state.id != null) {
                        fragment.requireActivity()
                            .setTitle(data.name)
                    }
                    // Automatic preparation is requested only when no prepare call is already
                    // running and none has succeeded yet; the button is disabled to block a
                    // second request.
                    if (state.prepareInstantly && (state.prepare !is Loading) && (state.prepare !is Success)) {
                        fragment.viewModel.setPrepare(fragment.components)
                        binding.prepareButton.isEnabled = false
                    }
                }
                val favorite = state.favorite
                if (favorite is Success) {
                    // The button is activated when the favorite result is not null.
                    binding.favoriteButton.isActivated = favorite() != null
                }
            }

            2 -> {
                // Save without preparing. The flag is set before the launch.
                fragment.prepareAfterSave = false
                fragment.saveRecipeLauncher.launch(
                    FreestyleRecipeSaveActivity.createIntent(
                        fragment.requireContext(),
                        state.id,
                        fragment.components
                    )
                )
            }

            else -> {
                // Save and then prepare. The flag is set before the launch.
                fragment.prepareAfterSave = true
                fragment.saveRecipeLauncher.launch(
                    FreestyleRecipeSaveActivity.createIntent(
                        fragment.requireContext(),
                        state.id,
                        fragment.components
                    )
                )
            }
        }
    }
}
