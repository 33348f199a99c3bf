package dashboard

import app.coffeemachine.data.CoffeeMachineRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import de.miritra.melitta.connect.bluetooth.ConnectionRepository
import io.reactivex.schedulers.Schedulers
import profile.ProfileRepository
import settings.AppSettingsRepository
import staticcontent.StaticContentRepository
import sync.SyncRepository
import util.toObservable

/**
 * The repositories are injected; the view model is built through the shared factory in its
 * companion.
 */
internal class MainViewModel(
    state: MainState,
    private val staticContentRepository: StaticContentRepository,
    private val profileRepository: ProfileRepository,
    private val appSettingsRepository: AppSettingsRepository,
    coffeeMachineRepository: CoffeeMachineRepository,
    syncRepository: SyncRepository,
    val connectionRepository: ConnectionRepository
) : BaseMvRxViewModel<MainState>(state) {

    companion object : MavericksViewModelFactory<MainViewModel, MainState> by HiltMavericksViewModelFactory(MainViewModel::class.java) {
        const val UNSET = 0
    }

    init {
        // The shop is shown only when shop or partner URLs have content
        staticContentRepository.isContentAvailable(listOf("shop_url", "partner_urls"))
            .subscribeOn(Schedulers.io())
            .execute { copy(showShop = it) }

        // switchMap drops the previous machine's stream whenever the selection changes, so state
        // only reflects the current machine.
        appSettingsRepository.selectedCoffeeMachine()
            .toObservable()
            .switchMap { coffeeMachineRepository.coffeeMachine(it) }
            .execute { copy(coffeeMachine = it) }

        // Profile id changes are pushed into state as they arrive.
        appSettingsRepository.selectedProfileId.asObservable()
            .execute { copy(selectedProfileId = it) }

        // Trigger sync
        syncRepository.startPersonalSync()
            .ignoreElements()
            .doOnError { it.printStackTrace() }
            .onErrorComplete()
            .subscribe()
            .disposeOnClear()
    }
}
