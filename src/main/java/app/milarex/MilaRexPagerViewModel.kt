/*
 * At creation two Rx streams are run into the state with execute, so each value, load and error
 * lands in activeProfiles or isProfileActiveAlertShown. The companion lets Hilt build the view
 * model with its repositories.
 */
package app.milarex

import app.coffeemachine.data.MachineTypeLookup
import app.settings.AppSettingsRepository
import app.settings.AppSettingsRepositoryImpl
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory

/**
 * Reads the profiles of the selected machine type and keeps the active ones.
 */
class MilaRexPagerViewModel(
    state: MilaRexPagerState,
    val profileRepository: ProfileRepository,
    val appSettingsRepository: AppSettingsRepository,
) : BaseMvRxViewModel<MilaRexPagerState>(state) {

    init {
        // switchMap drops the profile stream of the previous machine type when the setting
        // changes, so the pages never mix two types.
        appSettingsRepository.getMachineType().map { MachineTypeLookup.fromTypeId(it) }
            .switchMap { profileRepository.observeProfiles(it) }
            .map { profiles -> profiles.filter { it.active } }
            .execute { copy(activeProfiles = it) }
        AppSettingsRepositoryImpl.observeOnIo((appSettingsRepository as AppSettingsRepositoryImpl).profileActiveAlertShown)
            .execute { copy(isProfileActiveAlertShown = it) }
    }

    companion object : MavericksViewModelFactory<MilaRexPagerViewModel, MilaRexPagerState> by hiltMavericksViewModelFactory()
}
