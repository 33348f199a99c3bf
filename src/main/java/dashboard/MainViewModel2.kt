package dashboard

import android.content.Context
import app.staticcontent.ui.StaticContentRepository
import app.staticcontent.ui.StaticContentRepositoryImpl
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import connection.AppSettingsRepository
import connection.AppSettingsRepositoryImpl
import dagger.Lazy
import de.miritra.melitta.connect.bluetooth.ConnectionRepository
import de.miritra.melitta.connect.service.FavoriteRepository
import profile.ProfileRepository

class MainViewModel2(
    state: DashboardState,
    private val connectionRepository: ConnectionRepository,
    private val appSettingsRepository: AppSettingsRepository,
    staticContentRepository: StaticContentRepository,
    private val baseRecipeRepository: Lazy<RemoteBase3RecipeRepository>,
    private val freestyleRecipeRepository: Lazy<FreestyleRepository>,
    private val favoriteRepository: FavoriteRepository,
    private val profileRepository: ProfileRepository,
    private val context: Lazy<Context>,
) : BaseMvRxViewModel<DashboardState>(state) {

    init {
        // Mirrors the connection stream into `connected`, so the state holds its loading, success
        // and failure stages.
        connectionRepository.isConnected().execute { copy(connected = it) }

        loadFavorites()
        // The cast needs the Impl; any other AppSettingsRepository injected here throws
        // ClassCastException.
        val appSettings = appSettingsRepository as AppSettingsRepositoryImpl
        AppSettingsRepositoryImpl.observe(appSettings.favoriteSetting)
            .map { it }
            .switchMap {
                if (it) {
                    favoriteRepository.observeAllFavorites()
                } else {
                    profileRepository.scan().toObservable()
                }
            }
            .execute {
                copy()
            }

        val staticContent = staticContentRepository as StaticContentRepositoryImpl
        staticContent.observeContent("shop_url") { it }
            .execute { copy(shop = it) }
        // A null list gives a null partnerUrl; an empty list makes random() throw
        // NoSuchElementException.
        staticContent.observeContent("partner_urls") { it as List<String> }.map { it?.random() }
            .execute { copy(partnerUrl = it) }

        // Each profile id change starts a new scan and drops the one still running.
        appSettings.profileIdSetting.asObservable().switchMapSingle {
            profileRepository.scan()
        }.execute { copy(profile = it) }
    }

    private fun loadFavorites() {
        favoriteRepository.findAllFavorite()
            .map { favorites -> favorites.filterNotNull() }
            .execute { copy(favorite = it) }
    }

    companion object : MavericksViewModelFactory<MainViewModel2, DashboardState> by HiltMavericksViewModelFactory(MainViewModel2::class.java)
}
