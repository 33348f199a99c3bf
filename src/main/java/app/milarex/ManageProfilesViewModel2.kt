package app.milarex

import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import app.util.RxUtils
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import io.reactivex.Completable

class ManageProfilesViewModel2(
    state: ManageProfilesState,
    private val coffeeProfileRepository: ProfileRepository,
    appSettingsRepository: AppSettingsRepository,
) : BaseMvRxViewModel<ManageProfilesState>(state) {

    init {
        // switchMap drops the profile query for old settings whenever settings change, so stale
        // results never overwrite newer ones.
        RxUtils.toObservable(appSettingsRepository.observeSettings())
            .switchMap { settings: Settings -> ProfilesCall.create(coffeeProfileRepository, settings) }
            .execute { copy(profiles = it) }
        // Settings are subscribed twice; the second stream feeds only coffeeMachineType.
        RxUtils.toObservable(appSettingsRepository.observeSettings())
            .execute { copy(coffeeMachineType = it) }
    }

    fun updateProfile(number: Short, active: Boolean) {
        // defer delays the write until execute subscribes, and each call starts a new write whose
        // status replaces toggle.
        Completable.defer(WriteActiveValueCallable(coffeeProfileRepository, number, active))
            .execute { copy(toggle = it) }
    }

    companion object : MavericksViewModelFactory<ManageProfilesViewModel2, ManageProfilesState> by HiltMavericksViewModelFactory(ManageProfilesViewModel2::class.java)
}
