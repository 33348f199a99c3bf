/*
 * Builds the app-wide object graph. Each dependency is registered under an index, and
 * provider(index) pairs that index with ComponentProvider, so the dependency is created on the
 * first get() and the same instance is returned afterwards. Several dependencies are exposed under
 * two field names that hold one Provider object. Screen view-model components and the service
 * component are built over this one instance, which is how repositories, the Bluetooth stack and
 * the database are shared between screens and the service.
 */
package app.camera

import android.app.Service
import android.content.Context
import android.content.SharedPreferences
import app.bluetooth.setup.ConnectionListener
import app.bluetooth.setup.ConnectionManager
import app.coffeemachine.data.CoffeeMachineDao
import app.coffeemachine.data.CoffeeMachineRepository
import app.files.FileUtils
import app.freestyle.recipe.FreestyleRecipeRepository
import app.freestyle.recipe.ServiceContactDao
import app.imaging.BitmapUtils
import app.imaging.ImageCaptureUtils
import app.manual.viewer.BookSerializer
import app.manual.viewer.ManualRepository
import app.melitta.sync.HttpClientHolder
import app.milarex.ProfileRepositoryImpl
import app.preferences.PreferencesStore
import app.preparation.PreparationRepository
import app.ralvitec.RalviTecRepository
import app.recipes.RecipeDao
import app.recipes.RecipeManager
import app.settings.AppSettingsRepository
import connection.DeviceStateRepositoryImpl
import app.staticcontent.ui.ContentDao
import app.staticcontent.ui.StaticContentRepository
import app.sync.SyncCoordinator
import app.sync.SyncRepositoryImpl
import app.sync.SyncRequest
import app.tutorial.dao.ContactRepository
import app.tutorial.dao.TutorialRepositoryImpl
import com.airbnb.mvrx.hilt.CreateMavericksViewModelComponent
import com.airbnb.mvrx.hilt.MavericksViewModelComponentBuilder
import com.cyritro.sweetblue.rx.RxBleManager
import com.squareup.moshi.Moshi
import common.ComponentBuilder
import constants.ConstantsRepository
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import de.miritra.melitta.connect.bluetooth.AppForegroundObserver
import de.miritra.melitta.connect.bluetooth.BluetoothListener
import de.miritra.melitta.connect.bluetooth.BluetoothRepositoryImpl
import de.miritra.melitta.connect.bluetooth.ConnectionRepository
import de.miritra.melitta.connect.persistence.AppDatabase
import de.miritra.melitta.connect.service.ExportContactDao
import de.miritra.melitta.connect.service.ExportContactRepository
import de.miritra.melitta.connect.service.FavoriteDao
import de.miritra.melitta.connect.service.FavoriteRepository
import de.miritra.melitta.connect.service.MachineRegisterRepository
import de.miritra.melitta.connect.service.MachineRegisterRestService
import de.miritra.melitta.connect.service.ServiceContactRepository
import de.miritra.melitta.connect.sync.SyncRestService
import javax.inject.Provider
import net.melvilin.FrameChannel
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * The application component (Hilt's singleton component): one provider per binding of
 * [ComponentProvider], each made once and kept. The fields without the Provider suffix are the
 * names the view-model factories and BleServiceInjector read the same bindings under.
 */
internal class ComponentContainer(@JvmField val applicationContextModule: ApplicationContextModule) :
    ComponentBuilder,
    GeneratedComponent,
    CreateMavericksViewModelComponent,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    /**
     * DoubleCheck.provider only wraps the factory. ComponentProvider receives this component while
     * its fields are still being initialized, but nothing is built until the first get(). After
     * that, DoubleCheck's locked check returns the cached instance to every caller and thread. Two
     * fields given the same index would get two separate wrappers and so two separate instances of
     * one binding.
     */
    private fun <T : Any> provider(index: Int): Provider<T> = DoubleCheck.provider<ComponentProvider<T>, T>(ComponentProvider<T>(this, index))

    /**
     * The index is all that tells ComponentProvider which binding to build, so it must stay paired
     * with the declared type. Generic types are erased at runtime, so a mismatch shows up only
     * where the object is used, as a ClassCastException.
     */
    @JvmField val frameChannelProvider: Provider<FrameChannel> = provider(0)
    /**
     * An alias holds the very same Provider object rather than a second one, so both names return
     * one FrameChannel. Aliases must stay below their source because initializers run in
     * declaration order.
     */
    @JvmField val protocolStackProvider = frameChannelProvider
    @JvmField val bluetoothRepositoryProvider: Provider<BluetoothRepositoryImpl> = provider(1)
    @JvmField val advancedBluetoothRepository = bluetoothRepositoryProvider
    @JvmField val rxBleManagerProvider: Provider<RxBleManager> = provider(2)
    @JvmField val contextProvider: Provider<Context> = provider(3)
    @JvmField val context = contextProvider
    /**
     * The set is cached like every other binding, so it is assembled on first use and every later
     * reader gets that same set.
     */
    @JvmField val bluetoothListenersProvider: Provider<Set<BluetoothListener>> = provider(4)
    @JvmField val profileRepositoryProvider: Provider<ProfileRepositoryImpl> = provider(5)
    @JvmField val profileRepository = profileRepositoryProvider
    @JvmField val coffeeMachineRepositoryProvider: Provider<CoffeeMachineRepository> = provider(6)
    @JvmField val coffeeMachineRepository = coffeeMachineRepositoryProvider
    @JvmField val coffeeMachineDaoProvider: Provider<CoffeeMachineDao> = provider(7)
    @JvmField val appDatabaseProvider: Provider<AppDatabase> = provider(8)
    @JvmField val syncRepositoryProvider: Provider<SyncRepositoryImpl> = provider(9)
    @JvmField val preferencesStoreProvider: Provider<PreferencesStore> = provider(10)
    @JvmField val sharedPreferencesProvider: Provider<SharedPreferences> = provider(11)
    @JvmField val moshiProvider: Provider<Moshi> = provider(12)
    @JvmField val cameraImageHelperProvider: Provider<CameraImageHelper> = provider(13)
    @JvmField val appStorage = cameraImageHelperProvider
    @JvmField val bitmapUtilsProvider: Provider<BitmapUtils> = provider(14)
    @JvmField val fileUtilsProvider: Provider<FileUtils> = provider(15)
    @JvmField val imageCaptureUtilsProvider: Provider<ImageCaptureUtils> = provider(16)
    @JvmField val appSettingsRepositoryProvider: Provider<AppSettingsRepository> = provider(17)
    @JvmField val appSettingsRepository = appSettingsRepositoryProvider
    @JvmField val recipeManagerProvider: Provider<RecipeManager> = provider(18)
    @JvmField val recipeStore = recipeManagerProvider
    @JvmField val recipeDaoProvider: Provider<RecipeDao> = provider(19)
    @JvmField val bluetoothStateSourceProvider: Provider<DeviceStateRepositoryImpl> = provider(20)
    /**
     * Under this name the binding is typed DeviceStateRepositoryImpl, the class
     * BluetoothSetupViewModel casts its DeviceSettingsSource to. A binding of another
     * implementation would make that cast throw when the view model is created.
     */
    @JvmField val deviceSettingsSource = bluetoothStateSourceProvider
    @JvmField val appForegroundObserverProvider: Provider<AppForegroundObserver> = provider(21)
    @JvmField val connectionRepositoryProvider: Provider<ConnectionRepository> = provider(22)
    @JvmField val connectionRepository = connectionRepositoryProvider
    @JvmField val syncRequest: Provider<SyncRequest> = provider(24)
    @JvmField val syncCoordinatorProvider: Provider<SyncCoordinator> = provider(25)
    @JvmField val staticContentDaoProvider: Provider<ContentDao> = provider(26)
    @JvmField val tutorialDaoProvider: Provider<ContactRepository> = provider(27)
    @JvmField val exportContactDaoProvider: Provider<ExportContactDao> = provider(28)
    @JvmField val syncRestServiceProvider: Provider<SyncRestService> = provider(29)
    @JvmField val retrofitProvider: Provider<Retrofit> = provider(30)
    @JvmField val okHttpClientProvider: Provider<OkHttpClient> = provider(31)
    @JvmField val headerInterceptorProvider: Provider<Interceptor> = provider(32)
    @JvmField val httpLoggingInterceptorProvider: Provider<HttpLoggingInterceptor> = provider(33)
    @JvmField val tutorialRepositoryProvider: Provider<TutorialRepositoryImpl> = provider(34)
    @JvmField val tutorialRepository = tutorialRepositoryProvider
    @JvmField val exportContactRepositoryProvider: Provider<ExportContactRepository> = provider(35)
    @JvmField val exportContactRepository = exportContactRepositoryProvider
    /**
     * The type is ConnectionManager, not SetupRepository. BluetoothSetupViewModel casts the
     * SetupRepository it receives to ConnectionManager and reads bleManager, bluetoothRepository
     * and appSettingsRepository from it, so this binding must keep producing a ConnectionManager.
     */
    @JvmField val setupRepository: Provider<ConnectionManager> = provider(36)
    @JvmField val connectionListenersProvider: Provider<Set<ConnectionListener>> = provider(37)
    @JvmField val freestyleRecipeRepositoryProvider: Provider<FreestyleRecipeRepository> = provider(38)
    /**
     * Because it is cached, one FreestyleRecipeRepository, including its in-memory recipesById
     * map, serves every reader of either name. Clearing that map is therefore seen everywhere.
     */
    @JvmField val recipeRepository = freestyleRecipeRepositoryProvider
    @JvmField val freestyleRecipeDaoProvider: Provider<ServiceContactDao> = provider(39)
    @JvmField val httpClientHolderProvider: Provider<HttpClientHolder> = provider(40)
    @JvmField val bookSerializerProvider: Provider<BookSerializer> = provider(41)
    @JvmField val staticContentRepository: Provider<StaticContentRepository> = provider(42)
    @JvmField val favoriteRepository: Provider<FavoriteRepository> = provider(43)
    @JvmField val favoriteDaoProvider: Provider<FavoriteDao> = provider(44)
    @JvmField val ralviTecRepository: Provider<RalviTecRepository> = provider(45)
    @JvmField val preparationRepository: Provider<PreparationRepository> = provider(46)
    @JvmField val machineRegisterRepository: Provider<MachineRegisterRepository> = provider(47)
    @JvmField val machineRegisterRestServiceProvider: Provider<MachineRegisterRestService> = provider(48)
    @JvmField val serviceContactRepository: Provider<ServiceContactRepository> = provider(49)
    @JvmField val manualRepository: Provider<ManualRepository> = provider(50)

    /**
     * The countries repository holds no state, so each request gets a new one.
     */
    @JvmField val countryRepository: Provider<ConstantsRepository> = Provider { ConstantsRepository() }

    /**
     * Each screen's view-model component: the factories of ProviderHolder over this component.
     */
    override fun mavericksViewModelComponentBuilder(): MavericksViewModelComponentBuilder =
        object : MavericksViewModelComponentBuilder {
            // Each call makes a new ProviderHolder, but every holder points back at this
            // component. View models of different screens therefore share the same cached
            // repositories, even though the holders themselves are not shared.
            override fun build() = ProviderHolder(this@ComponentContainer)
        }

    /**
     * The service component: BleServiceInjector over this component, whatever the service.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        // The service argument is ignored and the builder returns itself, so every service gets
        // the same component and nothing service-specific is injected.
        override fun service(service: Service): ServiceComponentBuilder = this

        // Each build makes a new BleServiceInjector, and each one reads the cached bindings of
        // this single component.
        override fun build(): ServiceComponent = BleServiceInjector(this@ComponentContainer)
    }
}
