package app.milarex

import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import app.coffeemachine.data.MachineType
import app.coffeemachine.data.MachineTypeLookup
import app.settings.AppSettingsRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import io.reactivex.Completable

/**
 * Lists the profiles of the selected machine type and switches them on or off; toggle holds the
 * status of the latest switch.
 */
class ManageProfilesViewModel(
    state: ManageProfilesState,
    val coffeeProfileRepository: ProfileRepository,
    appSettingsRepository: AppSettingsRepository,
) : BaseMvRxViewModel<ManageProfilesState>(state) {

    init {
        // switchMap drops the profile query for an old machine type whenever it changes, so stale
        // results never overwrite newer ones.
        appSettingsRepository.getMachineType().map { MachineTypeLookup.fromTypeId(it) }
            .switchMap { type: MachineType -> coffeeProfileRepository.observeProfiles(type) }
            .execute { copy(profiles = it) }
        // The machine type is subscribed twice; the second stream feeds only coffeeMachineType.
        appSettingsRepository.getMachineType().map { MachineTypeLookup.fromTypeId(it) }
            .execute { copy(coffeeMachineType = it) }
    }

    /**
     * A failed write leaves toggle as a Fail and the list as it was, since only a completed write
     * announces the change.
     */
    fun updateProfile(number: Short, active: Boolean) {
        // defer delays the write until execute subscribes, and each call starts a new write whose
        // status replaces toggle.
        Completable.defer(WriteActiveValueCallable(coffeeProfileRepository, number, active))
            .execute { copy(toggle = it) }
    }

    companion object : MavericksViewModelFactory<ManageProfilesViewModel, ManageProfilesState> by HiltMavericksViewModelFactory(ManageProfilesViewModel::class.java)
}
