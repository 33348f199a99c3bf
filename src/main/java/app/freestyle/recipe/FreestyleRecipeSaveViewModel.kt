/*
 * Loads the edited recipe and its favorite into state, copies picked pictures into a cached file,
 * and saves everything on request. The init block starts both loads, and importImage replaces the
 * cached picture. saveRecipe writes the image and the recipe together and reports the recipe id
 * through save. The favorite is stored or removed on its own. Cached files are deleted when the
 * view model is cleared.
 */
package app.freestyle.recipe

import android.net.Uri
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.bluetooth.RecipeProcess
import de.miritra.melitta.connect.service.Favorite
import de.miritra.melitta.connect.service.FavoriteRepository
import io.reactivex.Completable
import app.settings.AppSettingsRepository
import app.camera.CameraImageHelper
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import java.io.File
import java.util.UUID

internal class FreestyleRecipeSaveViewModel(
    state: FreestyleRecipeSaveState,
    val recipeRepository: RecipeRepository,
    appSettingsRepository: AppSettingsRepository,
    val favoriteRepository: FavoriteRepository,
    val fileUtils: CameraImageHelper,
) : BaseMvRxViewModel<FreestyleRecipeSaveState>(state) {

    init {
        val id = state.id
        // A new recipe has nothing to load, so recipe becomes Success(null) at once, which lets
        // the fragment's recipe observer run.
        if (state.update) recipeRepository.get(id).execute { copy(recipe = it) }
        else setState { copy(recipe = Success(null)) }
        favoriteRepository.findOneByFreestyleRecipeId(id).execute { copy(favorite = it) }
    }

    /**
     * The latest cached copy made by importImage, so the next import and onCleared can delete it.
     */
    private var cameraFile: File? = null

    fun saveRecipe(name: String, favorite: Boolean) {
        setState { copy(save = Loading()) }
        // A blank name fails the save with IllegalArgumentException right after Loading, and
        // nothing is written.
        if (name.isNullOrBlank()) {
            setState { copy(save = Fail(IllegalArgumentException())) }
            return
        }
        withState { state ->
            val id = state.id
            val components = state.components
            // Missing components are filled with empty ones
            val first = components.getOrNull(0) ?: RecipeComponent.default(RecipeProcess.NONE)
            val second = components.getOrNull(1) ?: RecipeComponent.default(RecipeProcess.NONE)
            val third = components.getOrNull(2) ?: RecipeComponent.default(RecipeProcess.NONE)
            // The image is stored apart from the recipe, which itself is saved with a null image.
            // The merge runs both, and it completes only once both have completed.
            val saveImage = if (state.image != null) {
                recipeRepository.saveImage(id, state.image)
            } else {
                Completable.complete()
            }
            val saveRecipe = recipeRepository.save(FreestyleRecipe(id, name, null, first, second, third))
            val saveRecipeWithImage = Completable.merge(listOf(saveImage, saveRecipe))
            if (favorite) {
                // Reuses the id of the loaded favorite when there is one; otherwise a fresh id is
                // made.
                var favoriteId = UUID.randomUUID()
                if (state.favorite() != null) favoriteId = state.favorite()!!.id
                // Favorite changes run on their own subscriptions and do not feed into the save
                // result.
                favoriteRepository
                    .save(Favorite(favoriteId, null, id))
                    .subscribe()
                    .disposeOnClear()
            } else {
                val existing = state.favorite()
                if (existing != null) {
                    favoriteRepository
                        .remove(existing)
                        .subscribe()
                        .disposeOnClear()
                }
            }
            val full = Completable.merge(listOf(saveRecipeWithImage))
            // When the stream completes it emits the recipe id, so save becomes Success(id).
            full.toSingleDefault(id).execute { copy(save = it) }
        }
    }

    fun importImage(image: Uri) {
        if (cameraFile != null) fileUtils.deleteAndEvict(cameraFile!!)
        // Only JPEG and PNG are accepted for the copy.
        val file = fileUtils.copyUriToCache(image, listOf("image/jpeg", "image/png"))
        cameraFile = file
        setState { copy(image = file) }
    }

    override fun onCleared() {
        super.onCleared()
        withState { state ->
            if (state.image != null) fileUtils.deleteAndEvict(state.image)
        }
        if (cameraFile != null) fileUtils.deleteAndEvict(cameraFile!!)
    }

    companion object : MavericksViewModelFactory<FreestyleRecipeSaveViewModel, FreestyleRecipeSaveState> by HiltMavericksViewModelFactory<FreestyleRecipeSaveViewModel, FreestyleRecipeSaveState>(
        FreestyleRecipeSaveViewModel::class.java
    )
}
