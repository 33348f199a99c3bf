/*
 * Shows the screen for naming and saving a freestyle recipe, with a picture from the camera or
 * gallery and a favorite checkbox. Gallery and camera results go to the view model through
 * importImage, and invalidate shows the cached file it produces. The view model's recipe and
 * favorite loads fill in the name field and the favorite checkbox once, guarded by flags that are
 * kept across recreation. Saving from the toolbar or from the back dialog calls saveRecipe. When
 * the save succeeds, the recipe id is handed back to the calling activity and the activity closes.
 */
package app.freestyle.recipe

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentFreestyleRecipeSaveBinding
import de.miritra.utils.binding.BindingFragment
import app.camera.NoOpKeyListener
import app.landador.ToolbarMenuProvider
import utils.TakePictureContract
import java.io.File

class FreestyleRecipeSaveFragment : BindingFragment<FragmentFreestyleRecipeSaveBinding>(FragmentFreestyleRecipeSaveBinding::inflate), MavericksView {

    /**
     * Set once the recipe load has finished, so the stored name is written into the field only the
     * first time. A later delivery of the same result, such as after the view is recreated, then
     * does not overwrite the user's edits.
     */
    private var recipeLoaded: Boolean = false
    /**
     * The same guard, for the favorite checkbox.
     */
    private var favoriteLoaded: Boolean = false
    /**
     * The file the camera contract reported; it is saved in onSaveInstanceState and restored in
     * onViewCreated.
     */
    var cameraFile: File? = null

    private val viewModel: FreestyleRecipeSaveViewModel by fragmentViewModel()

    /**
     * A null uri means the picker was closed without a choice, so nothing is imported.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) viewModel.importImage(uri)
    }
    // The contract reports the file it creates for the camera so it survives recreation
    private val takePictureLauncher = registerForActivityResult(TakePictureContract { file -> cameraFile = file }) { uri ->
        if (uri != null) viewModel.importImage(uri)
    }

    /**
     * Shows the cached image file from state, and clears and hides the view when there is none.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.image != null) binding.image.setImageURI(android.net.Uri.fromFile(state.image))
        else binding.image.setImageDrawable(null)
        binding.image.isVisible = state.image != null
    }

    /**
     * Opened on back: yes leaves without saving, and no saves with the current name and checkbox.
     * The dialog cannot be cancelled, so the user has to pick one of the two.
     */
    fun showDiscardDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder
            .setTitle(R.string.freestyle_recipe_save_discard_dialog_title)
            .setMessage(R.string.freestyle_recipe_save_discard_dialog_message)
            .setPositiveButton(R.string.button_yes) { _, _ ->
                requireActivity().finish()
            }
            .setNegativeButton(R.string.button_no) { _, _ ->
                viewModel.saveRecipe(binding.name.text.toString(), binding.favorite.isChecked)
            }
            .setCancelable(false)
            .show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(BUNDLE_RECIPE, recipeLoaded)
        outState.putBoolean(BUNDLE_FAVORITE, favoriteLoaded)
        outState.putSerializable(BUNDLE_CAMERA, cameraFile)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            recipeLoaded = savedInstanceState.getBoolean(BUNDLE_RECIPE)
            favoriteLoaded = savedInstanceState.getBoolean(BUNDLE_FAVORITE)
            // The typed lookup only exists from API 33 on
            cameraFile = if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getSerializable(BUNDLE_CAMERA, File::class.java)
            } else {
                savedInstanceState.getSerializable(BUNDLE_CAMERA) as? File
            }
        }
        binding.name.setOnKeyListener(NoOpKeyListener())
        // The camera contract takes no input, hence Unit.
        binding.camera.setOnClickListener { takePictureLauncher.launch(Unit) }
        binding.add.setOnClickListener {
            pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        // A failed load still sets the flag and leaves the field as it is. A successful load with
        // a null recipe, as for a new one, leaves the name blank.
        viewModel.onAsync(
            FreestyleRecipeSaveState::recipe,
            uniqueOnly(),
            onFail = { recipeLoaded = true },
            onSuccess = { recipe ->
                if (!recipeLoaded && recipe != null) binding.name.setText(recipe.name)
                recipeLoaded = true
            },
        )
        // A favorite found for this recipe ticks the checkbox once. A failed lookup only sets the
        // flag, so the checkbox stays unticked.
        viewModel.onAsync(
            FreestyleRecipeSaveState::favorite,
            uniqueOnly(),
            onFail = { favoriteLoaded = true },
            onSuccess = {
                if (!favoriteLoaded) binding.favorite.isChecked = true
                favoriteLoaded = true
            },
        )
        // A saved recipe goes back to the editor, which loads it by the id it is handed.
        viewModel.onAsync(
            FreestyleRecipeSaveState::save,
            uniqueOnly(),
            onSuccess = { id ->
                requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("recipeId", id))
                requireActivity().finish()
            },
        )
        (requireActivity() as MenuHost).addMenuProvider(ToolbarMenuProvider(this, 3), viewLifecycleOwner)
        // Back does not leave the screen directly; it opens the discard dialog instead.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showDiscardDialog()
            }
        })
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.freestyle_recipe_save_menu_toolbar, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Other items return false, so other menu providers can handle them.
                if (menuItem.itemId != R.id.save) return false
                viewModel.saveRecipe(binding.name.text.toString(), binding.favorite.isChecked)
                return true
            }
        })
    }

    companion object {

        private const val BUNDLE_CAMERA = "cameraFile"
        private const val BUNDLE_RECIPE = "recipeLoaded"
        private const val BUNDLE_FAVORITE = "favoriteLoaded"
    }
}
