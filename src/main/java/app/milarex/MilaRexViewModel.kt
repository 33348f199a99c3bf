package app.milarex

import android.net.Uri
import app.camera.CameraImageHelper
import app.camera.NoRequirement
import app.coffeemachine.data.MachineTypeLookup
import app.settings.AppSettingsRepository
import app.melitta.sync.FileStateMapper
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import base.CaptureIntentResult
import io.reactivex.Single
import java.io.File

class MilaRexViewModel(
    state: MilaRexState,
    private val profileRepository: ProfileRepository,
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
            .filter { it == profileId }
            .startWith(NoRequirement)
            .switchMapSingle { repository.loadProfile(profileId) }
            .execute(StateReducer(1))
        appSettingsRepository.getMachineType().map { MachineTypeLookup.fromTypeId(it) }
            .execute(StateReducer(2))
        // The direct keys are listed once on creation.
        Single.fromCallable { repository.directKeys(profileId) }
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
        // The previous copy is deleted once the new one is copied, so at most one cached image
        // exists per view model and a failed copy keeps the previous one.
        try {
        val copyUriToCache =
            fileUtils.copyUriToCache(image, setOf("image/jpeg", "image/png"))
        imageFile?.let {
            fileUtils.deleteAndEvict(it)
        }
        imageFile = copyUriToCache
        setState(FileStateMapper(copyUriToCache, 3))
        } catch (e: Exception) {
            // A picture that can't be read is kept as pending, to be read again once the
            // permission it needs is granted.
            setState { copy(importImage = image, imagePick = Fail(e)) }
        }
    }

    /**
     * Offers the camera and gallery apps; the picked picture comes back to the fragment.
     */
    fun pickImage() {
        Single.fromCallable { fileUtils.buildCaptureIntents() }
            .map { CaptureIntentResult(it.first, it.second) }
            .execute { copy(imagePick = it) }
    }

    /**
     * Takes a picture the camera wrote, turned upright and moved into the cache.
     */
    fun setImage(file: File) {
        try {
            val resized = fileUtils.resizeToCache(file)
            imageFile?.let {
                fileUtils.deleteAndEvict(it)
            }
            imageFile = resized
            setState(FileStateMapper(resized, 3))
        } catch (e: Exception) {
            setState { copy(imagePick = Fail(e)) }
        }
    }

    fun onPermissionGranted() {
        withState(ProfileStateAction(this, 1))
    }

    fun onPermissionDenied() {
        setState { copy(importImage = null) }
    }

    /**
     * Saves the profile's name, and the picked picture as the profile's picture.
     */
    fun saveProfile(state: MilaRexState, name: String) {
        (profileRepository as ProfileRepositoryImpl).updateProfile(state.profileId, name, state.image)
            .execute(StateReducer(0))
    }

    companion object : MavericksViewModelFactory<MilaRexViewModel, MilaRexState> by hiltMavericksViewModelFactory()
}
