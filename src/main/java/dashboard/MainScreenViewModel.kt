package dashboard

import app.camera.Some
import app.coffeemachine.data.CoffeeMachineRepository
import app.coffeemachine.data.MachineTypeLookup
import app.milarex.ProfileRepository
import app.settings.AppSettingsRepository
import app.settings.AppSettingsRepositoryImpl
import app.staticcontent.ui.StaticContentRepository
import app.sync.SyncRequest as SyncRepository
import app.sync.extensions.startPersonalSync
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import de.miritra.melitta.connect.bluetooth.ConnectionRepository
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

/**
 * The main activity names its view model MainViewModel.
 */
internal typealias MainViewModel = MainScreenViewModel

/**
 * The repositories are injected; the view model is built through the shared factory in its
 * companion.
 */
internal class MainScreenViewModel(
    state: MainState,
    private val staticContentRepository: StaticContentRepository,
    val profileRepository: ProfileRepository,
    private val appSettingsRepository: AppSettingsRepository,
    coffeeMachineRepository: CoffeeMachineRepository,
    syncRepository: SyncRepository,
    val connectionRepository: ConnectionRepository
) : BaseMvRxViewModel<MainState>(state) {

    /**
     * Mavericks builds the view model through this Hilt factory, which supplies the injected
     * repositories. The constructor is not called by hand.
     */
    companion object : MavericksViewModelFactory<MainScreenViewModel, MainState> by HiltMavericksViewModelFactory(MainScreenViewModel::class.java) {
        const val UNSET = 0
    }

    /**
     * Every stream started here stays alive until the view model is cleared, since execute and
     * disposeOnClear both dispose on clear. A failed sync is printed and completed, so it never
     * reaches the state.
     */
    init {
        // The shop is shown only when shop or partner URLs have content
        staticContentRepository.isContentAvailable(listOf("shop_url", "partner_urls"))
            .subscribeOn(Schedulers.io())
            .execute { copy(showShop = it) }

        // switchMap drops the previous machine's stream whenever the selection changes, so state
        // only reflects the current machine.
        appSettingsRepository.coffeeMachineId
            .flatMapMaybe { if (it is Some) Maybe.just(it.value) else Maybe.empty() }
            .switchMap { coffeeMachineRepository.coffeeMachine(it) }
            .execute { copy(coffeeMachine = it) }

        // Profile id changes are pushed into state as they arrive.
        appSettingsRepository.selectedProfileId.observe
            .execute { copy(selectedProfileId = it) }

        // Trigger sync
        syncRepository.startPersonalSync()
            .ignoreElements()
            .doOnError { it.printStackTrace() }
            .onErrorComplete()
            .subscribe()
            .disposeOnClear()

        // The shop link that the drawer's shop item opens
        staticContentRepository.observeFetchContent("shop_url") { it }
            .execute { copy(shop = it) }

        // The profiles switched on at the connected machine, for the profile spinner
        connectionRepository.isConnected().filter { it }
            .switchMap { appSettingsRepository.getMachineType() }
            .switchMap { profileRepository.observeProfiles(MachineTypeLookup.fromTypeId(it)) }
            .map { profiles -> profiles.filter { it.active } }
            .execute { copy(activeProfiles = it) }
    }

    /**
     * Connects again to the machine last connected (MainActivity's "reconnect" extra).
     */
    fun autoConnect() {
        // onErrorComplete turns a failed reconnect into a quiet end, so no error escapes the empty
        // subscribe. disposeOnClear stops an attempt still running when the view model is cleared.
        connectionRepository.autoConnect()
            .onErrorComplete()
            .subscribe()
            .disposeOnClear()
    }

    /**
     * Makes the profile with the given number the selected one.
     */
    fun updateActiveProfile(profileNumber: Int) {
        // The write runs on IO. The new id reaches state only through the selectedProfileId
        // observer in init, not from here.
        AppSettingsRepositoryImpl.setOnIo(appSettingsRepository.selectedProfileId, profileNumber)
            .subscribe()
            .disposeOnClear()
    }

    /**
     * The dashboard asks once it first shows a connected machine: the explanation of location
     * access, which scanning for the machine needs, is then no longer due.
     */
    fun requestLocationAccess() {
        // The cast throws ClassCastException if the injected repository is another
        // AppSettingsRepository implementation. Writing false marks the explanation as no longer
        // due.
        AppSettingsRepositoryImpl.setOnIo((appSettingsRepository as AppSettingsRepositoryImpl).locationPermissionExplanation, false)
            .subscribe()
            .disposeOnClear()
    }
}
