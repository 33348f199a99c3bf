package app.milarex

import android.net.Uri
import app.camera.CameraImageHelper
import app.camera.NoRequirement
import app.common.MappingFunction
import app.recipes.ConnectedRecipeFunction
import app.recipes.PredicateAdapter
import app.recipes.RecipeFilterFunction
import app.rx.toObservable
import app.settings.AppSettingsRepository
import app.settings.AppSettingsRepositoryImpl
import app.melitta.sync.FileStateMapper
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import io.reactivex.Single
import java.io.File

class MilaRexViewModel(
    state: MilaRexState,
    private val profileRepository: ScanStateHolder,
    appSettingsRepository: AppSettingsRepository,
    val fileUtils: CameraImageHelper
) : BaseMvRxViewModel<MilaRexState>(state) {

    /**
     * Last cached copy, tracked separately so a replaced image is deleted even if state was not
     * yet updated.
     */
    private var imageFile: File? = null

    init {
        val repository = profileRepository as ProfileRepositoryImpl
        val profileId = state.profileId
        // Reloads the profile on every matching change; startWith triggers the first load, and
        // switchMapSingle drops a stale load when a newer change arrives.
        repository.profileChanges
            .filter(PredicateAdapter(13, RecipeFilterFunction(profileId, 5)))
            .startWith(NoRequirement)
            .switchMapSingle(
                MappingFunction(
                    27,
                    ConnectedRecipeFunction(repository, profileId)
                )
            )
            .execute(StateReducer(1))
        (appSettingsRepository as AppSettingsRepositoryImpl).coffeeMachineType().toObservable()
            .execute(StateReducer(2))
        // Direct-key flag is read once on creation.
        Single.fromCallable(ZipFunction(repository, profileId, 1))
            .execute(StateReducer(3))
    }

    override fun onCleared() {
        super.onCleared()
        // Deletes the state's cached image, then the tracked file, so neither is left in the cache
        // when the screen goes away.
        withState(ProfileStateAction(this, 0))
        imageFile?.let {
            fileUtils.deleteAndEvict(it)
        }
    }

    fun replaceImage(image: Uri) {
        // The previous copy is deleted before copying the new one, so at most one cached image
        // exists per view model.
        imageFile?.let {
            fileUtils.deleteAndEvict(it)
        }
        val copyUriToCache =
            fileUtils.copyUriToCache(image, setOf("image/jpeg", "image/png"))
        imageFile = copyUriToCache
        setState(FileStateMapper(copyUriToCache, 3))
    }

    companion object : MavericksViewModelFactory<MilaRexViewModel, MilaRexState> by hiltMavericksViewModelFactory()
}
