package dashboard

import android.content.Context
import app.camera.NoRequirement
import app.camera.Requirement
import app.camera.Some
import app.freestyle.recipe.FreestyleRecipeRepository
import app.milarex.ProfileRepository
import app.milarex.ProfileRepositoryImpl
import app.recipes.RecipeManager
import app.settings.AppSettingsRepository
import app.settings.AppSettingsRepositoryImpl
import app.staticcontent.ui.StaticContentRepository
import app.staticcontent.ui.StaticContentRepositoryImpl
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.Lazy
import de.miritra.melitta.connect.bluetooth.ConnectionRepository
import de.miritra.melitta.connect.service.Favorite
import de.miritra.melitta.connect.service.FavoriteRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.UUID

/**
 * The dashboard mappers (DashboardMapper.kt) work on the dashboard view model under this name.
 */
typealias SetStateAction = DashboardViewModel

/**
 * Each source stream runs into its own DashboardState field, so every row sees the loading,
 * success or failure stage of its source.
 */
class DashboardViewModel(
    state: DashboardState,
    private val connectionRepository: ConnectionRepository,
    val appSettingsRepository: AppSettingsRepository,
    staticContentRepository: StaticContentRepository,
    val recipeRepositoryProvider: Lazy<RecipeManager>,
    val freestyleRecipeRepositoryProvider: Lazy<FreestyleRecipeRepository>,
    private val favoriteRepository: FavoriteRepository,
    val profileRepository: ProfileRepository,
    val contextProvider: Lazy<Context>,
) : BaseMvRxViewModel<DashboardState>(state) {

    init {
        // Mirrors the connection stream into `connected`, so the state holds its loading, success
        // and failure stages.
        connectionRepository.isConnected().execute { copy(connected = it) }

        // Favorites load once at creation, and refresh() runs the same chain again.
        loadFavorites()
        // The cast needs the Impl; any other AppSettingsRepository injected here throws
        // ClassCastException.
        val appSettings = appSettingsRepository as AppSettingsRepositoryImpl
        appSettingsRepository.getMachineType().execute { copy(machineType = it) }

        val staticContent = staticContentRepository as StaticContentRepositoryImpl
        // The shop row stays NoRequirement until content under "shop_url" is available. The
        // identity mapper keeps the stored string as it is.
        staticContent.observeContent("shop_url") { it }
            .execute { copy(shop = it) }
        staticContent.isContentAvailable(listOf("partner_urls"))
            .execute { copy(partnerAvailable = it) }

        // Each profile id change gives the direct keys of that profile.
        AppSettingsRepositoryImpl.observeOnIo(appSettings.profileSelectedId).map {
            (profileRepository as ProfileRepositoryImpl).directKeys(it.toShort())
        }.execute { copy(directKeys = it) }
    }

    private fun loadFavorites() {
        // Null entries are dropped before mapping. The mapper then runs on the io scheduler.
        favoriteRepository.findAllFavorite()
            .map { favorites -> favorites.filterNotNull() }
            .observeOn(Schedulers.io())
            .map(DashboardMapper(this))
            .execute { copy(favorites = it) }
    }

    /**
     * Reads the favorites again, which the dashboard does each time it shows.
     */
    fun refresh() = loadFavorites()

    /**
     * The Connect row: nothing when the machine is connected by now, otherwise the connection
     * screen (ConnectCoroutine).
     */
    fun connect() {
        // firstOrError takes only the first connection value. A stream that completes empty puts a
        // failure into connect.
        connectionRepository.isConnected().firstOrError()
            .flatMap(ConnectedMapper(this))
            .execute { copy(connect = it) }
    }

    /**
     * Opens the favorite [id] (FavoriteNavigationCoroutine) with the connection's flag.
     */
    @Suppress("UNCHECKED_CAST")
    fun openFavorite(id: UUID) {
        // Both lookups must succeed. A missing favorite, or a connection stream that ends empty,
        // fails the whole zip.
        Single.zip(
            connectionRepository.isConnected().firstOrError(),
            favoriteRepository.findOneById(id).firstOrError(),
            BiFunction(FavoriteCombiner::invoke)
        ).flatMap(MachineIdMapper(this))
            .execute { copy(openFavorite = it as Async<Pair<Boolean?, Favorite>>) }
    }

    /**
     * My Coffee: NoRequirement when connected, so the profiles open; otherwise whether a machine
     * was ever connected, for the no-connection dialog (OpenMilaRexCoroutine).
     */
    fun openMilaRex() {
        connectionRepository.isConnected().firstOrError()
            .flatMap { connected ->
                if (connected) {
                    // NoRequirement means connected; the else branch wraps the ever-connected flag
                    // in Some.
                    Single.just<Requirement<Boolean>>(NoRequirement)
                } else {
                    wasEverConnected().firstOrError().map { Some(it) }
                }
            }
            .execute { copy(openMilaRex = it) }
    }

    /**
     * The recipes of the machine, which a direct key's recipe comes from (ItemClickListener).
     */
    val recipeManager: Lazy<RecipeManager> get() = recipeRepositoryProvider

    /**
     * Runs [single] into the state through [reducer] (a direct key's recipe, ItemClickListener).
     */
    @JvmName("executeReducer")
    fun <T> execute(single: Single<T>, reducer: (Any, Any?) -> Any) =
        single.execute { reducer(this, it) as DashboardState }

    /**
     * Applies [mapper] to the state (the direct-key dialog's reset, DirectKeyDialogClickListener).
     */
    @JvmName("setStateMapped")
    fun setState(mapper: (Any?) -> Any?) = super.setState { mapper(this) as DashboardState }

    /**
     * Hilt builds the view model, so its constructor dependencies come from injection; only the
     * state comes from Mavericks.
     */
    companion object : MavericksViewModelFactory<DashboardViewModel, DashboardState> by HiltMavericksViewModelFactory(DashboardViewModel::class.java)
}

/**
 * The content stored under [id] through [mapper], or NoRequirement while there is none.
 */
private fun <T : Any> StaticContentRepository.observeContent(id: String, mapper: (String) -> T?): Observable<Requirement<T>> =
    isContentAvailable(listOf(id)).switchMap { available ->
        if (available) observeFetchContent<Requirement<T>>(id) { mapper(it)?.let(::Some) } else Observable.just(NoRequirement)
    }
