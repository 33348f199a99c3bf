/*
 * Edits a freestyle recipe as a list of component rows, backed by a Mavericks view model.
 * setComponents rebuilds every row, then updateTotals and updateSliderLimits work out the summed
 * portion, button states, warning and slider caps again from the components list. Each row is
 * bound to one of four result launchers registered at construction, picked by the row's index. The
 * list present once the view is created is kept as initialComponents, and exitOrConfirm compares
 * against it to finish at once or ask first. Delete and prepare results from the view model drive
 * finishing, starting preparation or showing dialogs.
 */
package app.freestyle.recipe

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuHost
import app.bluetooth.ForwardingCallback
import app.compat.getRecipeComponents
import app.landador.BackCallback
import app.landador.DialogDismissListener
import app.landador.ToolbarMenuProvider
import app.util.valueOrNull as failureFlag
import app.recipe.bindComponent
import app.util.getColorCompat
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.bluetooth.RecipeProcess
import de.miritra.melitta.connect.databinding.ComponentItemBinding
import de.miritra.melitta.connect.databinding.FragmentFreestyleRecipeDetailBinding
import de.miritra.melitta.connect.recipe.preparation.PreparationActivity
import de.miritra.utils.binding.BindingFragment
import text.compat.ScriptUtils
import app.freestyle.recipe.AddComponentClickListener as DetailClickListener
import app.freestyle.recipe.RecipeViewModel as FreestyleRecipeDetailViewModel

class FreestyleRecipeDetailFragment :
    BindingFragment<FragmentFreestyleRecipeDetailBinding>(FragmentFreestyleRecipeDetailBinding::inflate),
    MavericksView {

    val viewModel: FreestyleRecipeDetailViewModel by fragmentViewModel()

    /**
     * Current components; setComponents replaces it with a fresh copy, and componentViews holds
     * one binding per entry in the same order.
     */
    var components = ArrayList<RecipeComponent>()
    val componentViews = ArrayList<ComponentItemBinding>()

    /**
     * Baseline for exitOrConfirm, assigned from components in onAttach and again in onViewCreated
     * after saved state is restored.
     */
    var initialComponents = ArrayList<RecipeComponent>()

    /**
     * One launcher per possible component index is registered while the fragment is constructed,
     * because result launchers must be registered before the fragment starts; each handler gets
     * its position so a result reaches the right row.
     */
    val activityResultLaunchers = (0..3).map { position ->
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ComponentResultHandler(position, this))
    }
    val saveRecipeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ForwardingCallback(1, this))

    /** Whether the recipe is prepared once the save screen has saved it. */
    var prepareAfterSave = false

    /**
     * Mavericks calls invalidate on state changes; withState hands the current state to a
     * StateHandler for this fragment.
     */
    override fun invalidate() = withState(viewModel, StateHandler(this, 1))

    fun setComponents(newComponents: List<RecipeComponent>) {
        components = ArrayList(newComponents)

        // All rows are rebuilt from scratch, with their bindings.
        componentViews.clear()
        binding.componentsContainer.removeAllViews()
        // Rows are added in order, so each row's index matches its position in components and its
        // launcher.
        newComponents
            .forEachIndexed(::addComponentView)

        updateTotals()
        // -1 names no slider being edited, so updateSliderLimits only freezes each slider at its
        // current progress when over the limit, or resets every cap otherwise.
        updateSliderLimits(-1)
    }

    fun addComponentView(index: Int, component: RecipeComponent) {
        val componentBinding = LayoutInflater.from(requireContext())
            .inflate(R.layout.component_item, binding.componentsContainer, false)
            .let(ComponentItemBinding::bind)
            .apply {
                removeButton.visibility = View.VISIBLE
                // The remove listener keeps the index captured here; rows get new indices only
                // when setComponents rebuilds them.
                removeButton.setOnClickListener(RemoveComponentListener(this@FreestyleRecipeDetailFragment, this, root, index))
            }
        componentViews.add(componentBinding)

        // Index -1 appends the row at the end of the container.
        binding.componentsContainer.addView(componentBinding.root, -1, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // The index must lie in 0..3, the range of registered launchers.
        val resultLauncher = activityResultLaunchers[index]
        val componentUpdateHandler = ComponentUpdateHandler(this, index)

        bindComponent(componentBinding, component, resultLauncher, componentUpdateHandler)
    }

    fun updateTotals() {
        val totalMl = components.fold(0) { acc, component ->
            acc + component.portionMl
        }

        // The first format argument is the sum of portionMl, the second the fixed 440 shown as the
        // cap.
        binding.totalText.text = getString(R.string.freestyle_recipe_components_total, totalMl, 440)

        // Example: components of 200 and 220 ml sum to 420, at least 415, so the add button is
        // hidden; a third component hides it whatever the sum.
        binding.addComponentButton.visibility = if (components.size == 3 || totalMl >= 415) View.INVISIBLE else View.VISIBLE

        // Disable the button once the total exceeds the limit
        binding.prepareButton.isEnabled = totalMl <= 440

        // Show a warning when coffee is added to the recipe without water
        val hasCoffeeWithoutWater = components.any { it.process == RecipeProcess.COFFEE } && components.none { it.process == RecipeProcess.WATER }
        // INVISIBLE keeps the warning's space in the layout while it is hidden.
        binding.warningLayout.visibility = if (hasCoffeeWithoutWater) View.VISIBLE else View.INVISIBLE
        if (!hasCoffeeWithoutWater)
            viewModel.setConnectedState(false)
    }

    /**
     * Sums the portions itself rather than relying on updateTotals, so it can run on its own after
     * a slider moves.
     */
    fun updateSliderLimits(componentIndex: Int) {
        val totalMl = components.fold(0) { acc, component ->
            acc + component.portionMl
        }

        if (totalMl >= 440) {
            binding.totalText.setTextColor(getColorCompat(R.color.chart_red))

            // Store the current progress of each slider as its limit
            val totalNonCurrentProgress = componentViews.foldIndexed(0) { index, acc, component ->
                component.seekBar.run { limitProgress = progress }
                // Each slider's cap is first frozen at its current progress; the other sliders'
                // progress is summed only when a real index is given, so with -1 the sum stays 0.
                return@foldIndexed when {
                    componentIndex > -1 && index != componentIndex -> acc + component.seekBar.progress
                    else -> acc
                }
            }
            componentViews.forEachIndexed { index, component ->
                when (index) {
                    componentIndex -> component.seekBar.run {
                        // Example: progresses 30, 40 and 20 with componentIndex 1 give 50 for the
                        // others, so slider 1 is set to 88 - 50 = 38 and capped there; with -1 no
                        // index matches and nothing moves.
                        progress = 88 - totalNonCurrentProgress
                        limitProgress = progress
                    }
                }
            }
        } else {
            binding.totalText.setTextColor(getColorCompat(R.color.font_grey))
            // Below the limit every slider gets the same cap of 44 again, undoing earlier freezes.
            componentViews.forEach { component ->
                component.seekBar.limitProgress = 44
            }
        }
    }

    fun exitOrConfirm() {
        // == on ArrayList compares elements in order, so a list equal to the baseline finishes
        // without a dialog.
        if (components == initialComponents) {
            requireActivity().finish()
            return
        }
        // Not cancelable, so the user has to pick exit or cancel; each button reaches
        // DialogClickListener with its own code.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.exit_message_title)
            .setMessage(R.string.exit_message)
            .setPositiveButton(R.string.exit_message_exit, DialogClickListener(this, 1))
            .setNegativeButton(R.string.exit_message_cancel, DialogClickListener(this, 2))
            .setCancelable(false)
            .show()
    }

    var componentsLoaded = false
    var recipeLoaded = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Takes the current list as baseline before any view exists; onViewCreated overwrites it
        // after restoring saved components.
        initialComponents = components
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the component list under the key onViewCreated reads it back from.
        outState.putParcelableArrayList(KEY_COMPONENTS, components)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getBoolean yields false when the key is absent.
        savedInstanceState?.let { componentsLoaded = it.getBoolean(KEY_COMPONENTS_LOADED) }

        components = savedInstanceState?.let {
            // API 33 and above read the list through a compat helper, older versions through the
            // untyped getParcelableArrayList; a null bundle or missing list keeps the current
            // components.
            if (Build.VERSION.SDK_INT >= 33) it.getRecipeComponents() else it.getParcelableArrayList(KEY_COMPONENTS)
        } ?: components

        // The restored list becomes the baseline, so a recreated screen counts as unchanged until
        // edited again.
        initialComponents = components

        // All five buttons share one listener class, told apart by the index passed in.
        binding.addComponentButton.setOnClickListener(DetailClickListener(this, 0))
        binding.twoCupsSwitch.setOnClickListener(DetailClickListener(this, 1))
        binding.savedRecipeView.setOnClickListener(DetailClickListener(this, 2))
        binding.prepareButton.setOnClickListener(DetailClickListener(this, 3))
        binding.favoriteButton.setOnClickListener(DetailClickListener(this, 4))

        // uniqueOnly runs each callback once per distinct Async value, so a success delivered
        // again after recreation is not handled twice.
        viewModel.onAsync(
            FreestyleRecipeDetailState::delete,
            uniqueOnly(),
            onSuccess = { requireActivity().finish() }
        )

        viewModel.onAsync(
            FreestyleRecipeDetailState::prepare,
            uniqueOnly(),
            onFail = { showInfoDialog() },
            onSuccess = { response ->
                val failure = response.failureFlag()
                if (failure == null) {
                    // A null failureFlag opens the preparation screen with the switch's current
                    // two-cup choice; any other value is cast to Boolean and passed to the confirm
                    // dialog.
                    val context = requireContext()
                    val twoCups = binding.twoCupsSwitch.isChecked
                    val intent = Intent(context, PreparationActivity::class.java)
                    intent.putExtra("image", R.drawable.freestyle_double_cup)
                    intent.putExtra("two_cups", twoCups)
                    startActivity(intent)
                } else {
                    ScriptUtils.showConfirmDialog(this, failure as Boolean)
                }
            }
        )

        // Bound to viewLifecycleOwner, so this callback and the menu provider below are dropped
        // when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackCallback(this, 2))

        (requireActivity() as MenuHost).addMenuProvider(ToolbarMenuProvider(this, 2), viewLifecycleOwner)
    }

    /**
     * Shown when the prepare request fails.
     */
    fun showInfoDialog() {
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        dialogBuilder.setTitle(R.string.exit_message_title)
        dialogBuilder.setMessage(R.string.freestyle_recipe_prepare_failed)
        dialogBuilder.setPositiveButton(R.string.dialog_button_ok, DialogDismissListener(5))
        dialogBuilder.show()
    }

    /** Tells that a recipe needs at least one component to be prepared or saved. */
    fun showErrorDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.freestyle_recipe_no_components)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        private const val KEY_COMPONENTS_LOADED = "componentsLoaded"
        private const val KEY_COMPONENTS = "components"
    }
}
