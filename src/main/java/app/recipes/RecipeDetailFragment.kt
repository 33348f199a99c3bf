/*
 * Edits a recipe made of two components and a recipe type, and asks before leaving with unsaved
 * changes. Each component is picked in a separate activity through its own launcher;
 * ActivityResultHandler writes the result back into component1 or component2. The initial* fields
 * and savedRecipeType hold the baseline that confirmExit compares against. The values are kept
 * across recreation through the instance-state bundle. Mavericks save, machineRecipe and prepare
 * results are observed, and a successful prepare opens the preparation screen.
 */
package app.recipes

import de.miritra.melitta.connect.R
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuHost
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.landador.BackCallback as BackPressedHandler
import app.landador.ToolbarMenuProvider as DetailMenuProvider
import app.recipes.RecipeStateHandler as RecipeDetailCallback
import app.recipes.ComponentUpdater as ComponentViewRunnable
import app.recipes.RecipeDialogClickListener as LeaveDialogClickListener
import app.util.fragmentColor
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.bluetooth.RecipeProcess
import de.miritra.melitta.connect.bluetooth.RecipeType
import de.miritra.melitta.connect.databinding.FragmentBaseRecipeDetailBinding
import de.miritra.melitta.connect.databinding.RecipeComponentBinding
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import de.miritra.utils.binding.BindingListFragment

class RecipeDetailFragment : BindingListFragment<FragmentBaseRecipeDetailBinding>(FragmentBaseRecipeDetailBinding::recycler,
    FragmentBaseRecipeDetailBinding::inflate), MavericksView {

    companion object

    /**
     * Current recipe type; savedRecipeType holds its baseline for the unsaved-changes check in
     * confirmExit.
     */
    var recipeType: RecipeType? = null
    var component1: RecipeComponent? = null
    var component2: RecipeComponent? = null
    var savedRecipeType: RecipeType? = null
    /**
     * Baselines set only by setComponents; confirmExit treats any difference from
     * component1/component2 as an unsaved change.
     */
    var initialComponent1: RecipeComponent? = null
    var initialComponent2: RecipeComponent? = null

    val viewModel: BaseRecipeDetailViewModel by fragmentViewModel()

    /**
     * Registered as field initializers, so registration happens while the fragment is constructed,
     * before it starts, as the Activity Result API requires. Handler indices 0 and 1 route results
     * to component1 and component2.
     */
    val launcher1 = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))
    val launcher2 = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return RecipeAdapter(RecipeDetailCallback(this, 3))
    }

    override fun createLayoutManager(): LinearLayoutManager {
        // Horizontal so the recipe list scrolls sideways.
        return LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    override fun invalidate() {
        // Each Mavericks state change is handed to a RecipeStateHandler tagged 0.
        withState(viewModel, RecipeDetailCallback(this, 0))
    }

    fun confirmExit() {
        // Leaves at once only when both components and the recipe type still equal their initial
        // values; any change asks whether to save it on the machine before leaving.
        when (initialComponent1 == component1 && initialComponent2 == component2 && savedRecipeType == recipeType) {
            true -> {
                requireActivity().finish()
            }
            else -> {
                AlertDialog.Builder(requireContext())
                    .setTitle(de.miritra.melitta.connect.R.string.base_recipe_leave_title)
                    .setMessage(de.miritra.melitta.connect.R.string.base_recipe_leave_message)
                    .setPositiveButton(de.miritra.melitta.connect.R.string.base_recipe_leave_distcard, LeaveDialogClickListener(this, 2))
                    .setNegativeButton(de.miritra.melitta.connect.R.string.base_recipe_leave_cancel, LeaveDialogClickListener(this, 3))
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /**
     * Sets the current and the baseline values together, so right after this call confirmExit sees
     * no changes. Each slot's view is updated by a runnable posted to its container, which runs
     * later on the UI thread rather than inside this call.
     */
    fun setComponents(
        component1: RecipeComponent,
        component2: RecipeComponent
    ) {
        this.component1 = component1
        this.component2 = component2
        initialComponent1 = component1
        initialComponent2 = component2
        binding.component1.container.post(ComponentViewRunnable(this, component1, 0))
        binding.component2.container.post(ComponentViewRunnable(this, component2, 1))
        updateTotalText()

        binding.scrollView.visibility = View.VISIBLE
    }

    /**
     * Convenience overload that passes this fragment to the top-level updateComponent.
     */
    fun updateComponent(binding: RecipeComponentBinding, component: RecipeComponent, launcher: ActivityResultLauncher<Intent>,
                        onChange: (RecipeComponent) -> Any?) = updateComponent(this, binding, component, launcher, onChange)

    fun updateTotalText() {
        // Null components and components whose process is NONE add nothing. For example, active
        // portions of 120 ml and 200 ml give 320.
        val totalMl: Int = listOf(component1, component2).filterNotNull()
            .filter { it.process != RecipeProcess.NONE }
            .map { it.portionMl }
            .sum()

        // The text also receives the number of active components times 220. With two active
        // components that is 440, and with one it is 220.
        binding.totalText.text = listOf(component1, component2).filterNotNull()
            .filter { it.process != RecipeProcess.NONE }
            .size
            .let {
                getString(de.miritra.melitta.connect.R.string.recipe_total_selection, totalMl, it * 220)
            }

        // The colour switches at a fixed 440 ml, independent of the count above. For example, 320
        // ml stays within_limit and 440 ml turns over_limit.
        if (totalMl >= 440) {
            binding.totalText.setTextColor(fragmentColor(this, R.color.total_over_limit))
        } else {
            binding.totalText.setTextColor(fragmentColor(this, R.color.total_within_limit))
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        // These keys must match the ones read in onViewCreated. The recipe type goes in as a
        // Serializable and the components as Parcelables; a null value is stored as null.
        savedInstanceState.putSerializable("componentRecipeId", recipeType)
        savedInstanceState.putParcelable("component1", component1)
        savedInstanceState.putParcelable("component2", component2)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Restore the selection written by onSaveInstanceState
        if (bundle != null) {
            val sdkInt = Build.VERSION.SDK_INT
            val restoredType = if (sdkInt >= 33) {
                bundle.getSerializable("componentRecipeId", RecipeType::class.java)
            } else {
                bundle.getSerializable("componentRecipeId") as? RecipeType
            }
            // The restored type also becomes the baseline. Together with setComponents, which
            // resets the initial components, this means edits made before recreation no longer
            // count as changes in confirmExit.
            recipeType = restoredType
            savedRecipeType = restoredType
            val restoredComponent1 = if (sdkInt >= 33) {
                bundle.getParcelable("component1", RecipeComponent::class.java)
            } else {
                bundle.getParcelable<Parcelable>("component1") as? RecipeComponent
            }
            val restoredComponent2 = if (sdkInt >= 33) {
                bundle.getParcelable("component2", RecipeComponent::class.java)
            } else {
                bundle.getParcelable<Parcelable>("component2") as? RecipeComponent
            }

            // Only a pair of restored components is applied. If either is missing, setComponents
            // does not run and the scroll view is not made visible here.
            if (restoredComponent1 != null && restoredComponent2 != null) {
                setComponents(restoredComponent1, restoredComponent2)
            }
        }

        // The same RecipeClickListener class serves all three buttons, told apart by its index.
        binding.twoCupsSwitch.setOnClickListener(RecipeClickListener(this, 0))
        binding.imageButton.setOnClickListener(RecipeClickListener(this, 1))
        binding.actionButton.setOnClickListener(RecipeClickListener(this, 2))
        // uniqueOnly delivers each async value once, so a recreated view does not repeat the toast
        // or the error handling for an old result. Failures of all three requests go to
        // ConnectErrorHandler.
        viewModel.onAsync(BaseRecipeDetailState::save, uniqueOnly(), onFail = ConnectErrorHandler(this, null) as suspend (Throwable) -> Unit, onSuccess = ToastCoroutine(this, null) as suspend (Unit) -> Unit)
        viewModel.onAsync(BaseRecipeDetailState::machineRecipe, uniqueOnly(), onFail = ConnectErrorHandler(this, null) as suspend (Throwable) -> Unit)
        // On a successful prepare, the Int result is passed to StartPreparationCoroutine.
        viewModel.onAsync(BaseRecipeDetailState::prepare, uniqueOnly(), onFail = ConnectErrorHandler(this, null) as suspend (Throwable) -> Unit, onSuccess = StartPreparationCoroutine(this))
        // Bound to viewLifecycleOwner, so the back handler and the menu provider below are removed
        // when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedHandler(this, 1))
        (requireActivity() as MenuHost).addMenuProvider(DetailMenuProvider(this, 1), viewLifecycleOwner)
    }

}
