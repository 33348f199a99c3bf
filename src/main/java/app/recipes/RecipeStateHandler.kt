/*
 * A callback run against the recipe detail fragment, with the index choosing the job. Index 0
 * renders a BaseRecipeDetailState into the views. Indexes 1 and 2 store an edited first or second
 * component and refresh the total text, matching the handlers ComponentUpdater creates. Any other
 * index pushes a recipe type into view-model state through RecipeStateMapper. Every call returns
 * Unit.
 */
package app.recipes

import app.camera.Selectable
import app.recipes.RecipeDetailFragment as RecipeFragment
import app.coffee.menu.DeviceNameMapper
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import de.miritra.melitta.connect.bluetooth.MachineRecipe
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.bluetooth.RecipeProcess
import de.miritra.melitta.connect.bluetooth.RecipeType
import de.miritra.melitta.connect.service.Favorite

class RecipeStateHandler(
    private val owner: RecipeFragment,
    private val index: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (index) {
            0 -> {
                val it = value as BaseRecipeDetailState
                // A direct key shows the related-recipe list and hides the favourite button, and
                // any other recipe does the opposite (0 is VISIBLE, 8 is GONE).
                if (it.directKey) {
                    owner.binding.recycler.setVisibility(0)
                    owner.binding.imageButton.setVisibility(8)
                } else {
                    owner.binding.recycler.setVisibility(8)
                    owner.binding.imageButton.setVisibility(0)
                }

                val baseRecipe = it.baseRecipe
                val twoCups = it.twoCups
                val prepare = it.prepare

                // Image, title, components and list are touched only once both the base recipe and
                // the machine recipe have loaded.
                if (baseRecipe is Success) {
                    val machineRecipe = it.machineRecipe
                    if (machineRecipe is Success) {
                        val base = baseRecipe() as BaseRecipe
                        val machine = machineRecipe() as MachineRecipe
                        owner.binding.image.setImageResource(base.imageRes)
                        owner.requireActivity().setTitle(base.nameRes)

                        // Components are overwritten from the machine only when the type changes,
                        // so user edits survive re-renders of the same type. The first time, when
                        // recipeType is still null, the type is also recorded as savedRecipeType,
                        // which RecipeClickListener compares against to spot unsaved changes.
                        if (owner.recipeType != machine.type) {
                            owner.setComponents(machine.component1, machine.component2)
                            if (owner.recipeType == null) {
                                owner.savedRecipeType = machine.type
                            }
                            owner.recipeType = machine.type
                        }
                        // Non-coffee recipes use INVISIBLE (4), which keeps the views' layout
                        // space, unlike GONE.
                        if (base.type.isNotCoffee()) {
                            owner.binding.twoCupsLayout.setVisibility(4)
                            owner.binding.recycler.setVisibility(4)
                        } else {
                            // The set merges equal components, and a null component counts as not
                            // dispensing water.
                            val components = setOf(owner.component1, owner.component2)
                            // hidden as soon as one of the components dispenses water
                            val hasWater = components.any { component -> component?.process == RecipeProcess.WATER }
                            owner.binding.twoCupsLayout.setVisibility(if (hasWater) 8 else 0)
                            owner.binding.recycler.setVisibility(0)
                        }
                        val relatedRecipes = it.relatedRecipes
                        if (relatedRecipes is Success) {
                            val recipes = relatedRecipes() as List<Selectable<BaseRecipe>>

                            // The list scrolls to the selected recipe only on the first submit,
                            // while the adapter is still empty, so later updates leave the scroll
                            // position alone. If nothing is selected, indexOfFirst gives -1 and no
                            // scroll happens.
                            val isEmptyHistory = owner.adapter.itemCount == 0

                            (owner.adapter as RecipeAdapter).submitList(recipes)

                            if (isEmptyHistory) {
                                val position = recipes.indexOfFirst { recipe -> recipe.selected }
                                if (position >= 0) {
                                    owner.binding.recycler.scrollToPosition(position)
                                }
                            }
                        }
                        owner.binding.twoCupsSwitch.setChecked(twoCups)
                        // Sends components only if nothing is loading and no prepare has succeeded
                        // yet.
                        if (it.prepareInstantly && prepare !is Loading && prepare !is Success) {
                            owner.viewModel.setRecipeComponents(owner.component1!!, owner.component2!!)
                        }
                    }
                }
                // Set again here whether or not the recipes have loaded.
                owner.binding.twoCupsSwitch.setChecked(twoCups)

                val favorite = it.favorite
                if (favorite is Success) {
                    // The favourite button shows as activated only when a Favorite object is
                    // present.
                    owner.binding.imageButton.setActivated((favorite() as Favorite?) != null)
                }
                if (prepare is Success) {
                    owner.viewModel.setState(DeviceNameMapper(1))
                }
                // The action button stays disabled while a prepare is loading.
                owner.binding.actionButton.setEnabled(prepare !is Loading)
            }

            // Edits from the first component's editor land here through ComponentUpdater's
            // RecipeStateHandler(owner, 1).
            1 -> {
                val component = value as RecipeComponent

                owner.component1 = component
                owner.updateTotalText()
            }

            2 -> {
                val component = value as RecipeComponent

                owner.component2 = component
                owner.updateTotalText()
            }

            else -> {
                val recipeType = value as RecipeType

                owner.viewModel.setState(RecipeStateMapper(0, recipeType))
            }
        }
        // A Unit result satisfies the Function1 return type.
        return Unit
    }
}
