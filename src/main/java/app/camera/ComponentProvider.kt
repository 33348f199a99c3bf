/*
 * Builds one object of the app's dependency graph, chosen by the integer `index` given at
 * construction, and takes every dependency from another provider held on `container`. `get()`
 * keeps no state and caches nothing, so each call runs its branch again and builds a new object
 * unless the called factory returns a shared one. Where two bindings need each other, one side
 * takes a `DoubleCheck.lazy` wrapper, so the other side is only resolved on its first use. An
 * index with no branch throws `AssertionError`, and the final unchecked cast relies on each index
 * being paired with the right `T`.
 */
package app.camera

import androidx.room.Room
import net.melvilin.ChannelState
import app.coffeemachine.CoffeeMachineRepositoryImpl
import app.coffeemachine.data.MachineType
import app.bluetooth.setup.ConnectionListener
import app.bluetooth.setup.ConnectionManager
import app.staticcontent.ui.StaticContentRepositoryImpl
import app.database.DatabaseCallback
import app.db.mapper.SettingsMigration
import app.files.FileUtils
import crypto.FrameCipher
import app.freestyle.recipe.FreestyleRecipeRepository
import app.imaging.BitmapUtils
import app.imaging.ImageCaptureUtils
import app.ralvitec.BluetoothRalviTecRepository
import app.manual.viewer.BookSerializer
import app.manual.viewer.ManualRepository
import app.data.RingBuffer
import app.milarex.ProfileRepositoryImpl
import app.network.HeaderInterceptor
import app.melitta.sync.HttpClientHolder
import app.network.ValueJsonAdapter
import app.preferences.PreferencesStore
import app.preparation.PreparationRepository
import strings.StringCodec
import net.melvilin.ResponseParser
import net.melvilin.FrameListener
import app.logging.ProtocolCodec
import net.melvilin.Transport
import net.melvilin.ConnectionThread
import net.melvilin.HandshakeState
import encoding.FrameEncoder
import app.recipes.RecipeManager
import app.settings.AppSettingsRepositoryImpl
import connection.DeviceStateRepositoryImpl
import app.sync.SyncCoordinator
import app.sync.SyncRepositoryImpl
import app.sync.SyncSource
import sync.session.PersonalSyncTask
import net.melvilin.FrameChannel
import app.tutorial.dao.TutorialRepositoryImpl
import android.os.Build
import com.cyritro.sweetblue.LogOptions
import com.cyritro.sweetblue.rx.RxBleManager
import com.cyritro.sweetblue.rx.RxBleManagerConfig
import com.cyritro.sweetblue.utils.Interval
import com.squareup.moshi.Moshi
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.MapBuilder
import dagger.internal.Preconditions
import dagger.internal.SetBuilder
import de.miritra.melitta.connect.bluetooth.AppForegroundObserver
import de.miritra.melitta.connect.bluetooth.BluetoothListener
import de.miritra.melitta.connect.bluetooth.BluetoothRepositoryImpl
import de.miritra.melitta.connect.bluetooth.ConnectionRepositoryImpl
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import de.miritra.melitta.connect.persistence.AppDatabase
import de.miritra.melitta.connect.service.ExportContact
import de.miritra.melitta.connect.service.ExportContactRepositoryImpl
import de.miritra.melitta.connect.service.FavoriteRepositoryImpl
import de.miritra.melitta.connect.service.MachineRegisterRepositoryImpl
import de.miritra.melitta.connect.service.MachineRegisterRestService
import de.miritra.melitta.connect.service.ServiceContactRepositoryImpl
import de.miritra.melitta.connect.staticcontent.StaticContent
import de.miritra.melitta.connect.sync.MoshiConverterFactory
import de.miritra.melitta.connect.sync.SyncApiService
import de.miritra.melitta.connect.sync.SyncListener
import de.miritra.melitta.connect.sync.SyncModule
import de.miritra.melitta.connect.sync.SyncRestService
import de.miritra.melitta.connect.tutorial.Tutorial
import java.io.File
import java.util.Collections
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.logging.Logger
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Switching provider of the component: creates the binding selected by [index].
 */
internal class ComponentProvider<T>(val container: ComponentContainer, val index: Int) : Provider<T> {

    /**
     * The `when` yields `Any` and is cast to `T` at the end, so the compiler cannot check that an
     * index matches the type its caller asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Each branch returns the object for its index. Branches that call `get()` on other
        // providers build those dependencies first, in order, which can run further branches of
        // this same method.
        val result: Any = when (index) {
            // Builds the frame channel and starts its connection thread. The returned
            // `FrameChannel` is only the entry point, and the thread created here keeps running
            // after `get()` returns.
            0 -> {
                // The same Bluetooth repository object serves both as the frame listener and as
                // the transport the thread sends through.
                val presentationCallback: FrameListener = container.bluetoothRepositoryProvider.get()
                val transportDelegate: Transport = container.bluetoothRepositoryProvider.get()
                val stack = FrameChannel()
                // One `RingBuffer` is set both as the channel's encoder and as the cipher's
                // format, so both read and write the same buffer.
                val messageFormat = RingBuffer(4)
                stack.encoder = messageFormat
                val frameWriter = FrameCipher()
                frameWriter.format = messageFormat
                val channelState = ProtocolCodec()
                stack.store = channelState
                // The parser gets the channel, the cipher and the codec that is also stored on the
                // channel, so parsed responses work on the same shared objects.
                stack.parser = ResponseParser(stack, frameWriter, channelState)
                val frameEncoder = FrameEncoder()
                frameEncoder.writer = frameWriter
                // This single queue is both the channel's `frames` and the thread's `eventQueue`.
                // Frames the channel enqueues are what the thread takes, so the two must keep
                // pointing at the same instance.
                val queue = LinkedBlockingQueue<Any>()
                stack.frames = queue
                val thread = ConnectionThread()
                thread.sessionKey = null
                Logger.getLogger(StringCodec.decode(""))
                thread.listener = presentationCallback
                thread.sender = transportDelegate
                thread.cipher = frameEncoder
                thread.eventQueue = queue
                thread.pendingEvents = LinkedList<Any>()
                // Three `ChannelState`s and one `HandshakeState` are created for the same thread
                // and listener and differ only in the integer argument and the slot they fill. The
                // one built with 1 is also used as the starting state.
                val initialState = ChannelState(thread, presentationCallback, 1)
                thread.idleState = initialState
                val responseState = HandshakeState(thread, presentationCallback)
                responseState.nonce = null
                thread.handshakeState = responseState
                thread.sessionState = ChannelState(thread, presentationCallback, 0)
                thread.connectingState = ChannelState(thread, presentationCallback, 2)
                // The current state is set and its `onEnter()` runs before `thread.start()`, so
                // the thread never runs without a current state whose entry step has already
                // happened.
                thread.currentState = initialState
                initialState.onEnter()
                thread.start()
                stack
            }

            // The protocol stack is passed lazily because index 0 itself fetches this repository.
            // Asking for the stack eagerly here would make the two bindings build each other
            // without end.
            1 -> BluetoothRepositoryImpl(
                container.rxBleManagerProvider.get(),
                DoubleCheck.lazy(container.protocolStackProvider),
                DoubleCheck.lazy(container.contextProvider),
                DoubleCheck.lazy(container.bluetoothListenersProvider),
                container.bluetoothStateSourceProvider.get()
            )

            2 -> {
                val context = container.contextProvider.get()
                val config = RxBleManagerConfig()
                // From API level 31 the BLE manager is told not to request location, and older
                // versions keep the library default.
                if (Build.VERSION.SDK_INT >= 31) {
                    config.doNotRequestLocation = true
                }
                config.connectionBugFixTimeout = Interval.INFINITE
                // Verbose logging is turned on for both the native and the library logs through
                // the same `loggingOptions` object of the config.
                val loggingOptions = config.loggingOptions
                val level = LogOptions.LogLevel.VERBOSE
                loggingOptions.enableNativeLogs(level)
                config.loggingOptions.enableSweetBlueLogs(level)
                // The manager is obtained through the library's static `get` with this config.
                // Whether repeat calls return one shared manager is up to the library.
                RxBleManager.get(context, config)
            }

            3 -> ApplicationContextModule_ProvideContextFactory.provideContext(container.applicationContextModule)

            4 -> {
                // A set of two Bluetooth listeners, the profile repository and the recipe manager,
                // which the Bluetooth repository receives lazily at index 1.
                val builder = SetBuilder.newSetBuilder<BluetoothListener>(2)
                builder.add(container.profileRepositoryProvider.get())
                builder.add(container.recipeManagerProvider.get())
                builder.build()
            }

            5 -> ProfileRepositoryImpl(
                container.bluetoothRepositoryProvider.get(),
                container.coffeeMachineRepositoryProvider.get(),
                container.cameraImageHelperProvider.get(),
                container.contextProvider.get()
            )

            // The Bluetooth repository is lazy here because the profile repository at index 5
            // needs both this repository and the Bluetooth one while both are being built.
            6 -> CoffeeMachineRepositoryImpl(
                container.coffeeMachineDaoProvider.get(),
                DoubleCheck.lazy(container.bluetoothRepositoryProvider)
            )

            // Throws if the database returns a null DAO instead of passing null on. The other DAO
            // indices follow the same pattern.
            7 -> Preconditions.checkNotNullFromProvides(container.appDatabaseProvider.get().coffeeMachineDao())

            8 -> {
                val context = container.contextProvider.get()
                // The callback takes the database lazily, since it is attached to the very
                // database being built, and asking for it eagerly would recurse into this branch.
                val callback = DatabaseCallback(
                    container.contextProvider.get(),
                    DoubleCheck.lazy(container.appDatabaseProvider),
                    DoubleCheck.lazy(container.syncRepositoryProvider),
                    DoubleCheck.lazy(container.cameraImageHelperProvider)
                )
                val appSettingsRepository = container.appSettingsRepositoryProvider.get()
                // The migration gets the app settings repository so it can move settings data
                // while the schema is being upgraded.
                Room.databaseBuilder(context, AppDatabase::class.java, "melitta")
                    .addCallback(callback)
                    .addMigrations(SettingsMigration(appSettingsRepository))
                    .build()
            }

            // Starts with an empty set of extra entries, so it only has what the preferences store
            // and the Moshi converter give it.
            9 -> SyncRepositoryImpl(
                container.preferencesStoreProvider.get(),
                MoshiConverterFactory(container.moshiProvider.get()),
                Collections.emptySet()
            )

            10 -> PreferencesStore(container.sharedPreferencesProvider.get())

            11 -> {
                val context = container.contextProvider.get()
                // Mode 0 is `MODE_PRIVATE`, and `packageName + "_preferences"` is the file name
                // Android uses for default shared preferences, so this reads the same file as
                // `PreferenceManager`'s default preferences.
                context.getSharedPreferences(context.packageName + "_preferences", 0)
            }

            // The Moshi instance shared by sync and Retrofit. `UUID` and `MachineType` each get a
            // `ValueJsonAdapter`, with a different integer argument for each.
            12 -> Moshi.Builder()
                .add(UUID::class.java, ValueJsonAdapter(1))
                .add(MachineType::class.java, ValueJsonAdapter(0))
                .build()

            13 -> {
                val context = container.contextProvider.get()
                val bitmapUtils = container.bitmapUtilsProvider.get()
                val fileUtils = container.fileUtilsProvider.get()
                val imageCaptureUtils = container.imageCaptureUtilsProvider.get()
                // Camera captures go under the cache directory, which the system may clear.
                // Freestyle and profile images go under `filesDir`, which it keeps.
                val cameraDir = File(container.contextProvider.get().cacheDir, "camera")
                val freestyleDir = File(container.contextProvider.get().filesDir, "freestyle")
                val profileDir = File(container.contextProvider.get().filesDir, "profile")
                CameraImageHelper(context, bitmapUtils, fileUtils, imageCaptureUtils, cameraDir, freestyleDir, profileDir)
            }

            14 -> BitmapUtils(container.contextProvider.get())

            15 -> FileUtils(container.contextProvider.get())

            16 -> {
                val context = container.contextProvider.get()
                // The lazy file utils wrapper is created but not passed on. Only the context
                // reaches `ImageCaptureUtils`.
                DoubleCheck.lazy(container.fileUtilsProvider)
                ImageCaptureUtils(context)
            }

            17 -> AppSettingsRepositoryImpl(container.preferencesStoreProvider.get())

            18 -> RecipeManager(
                container.bluetoothRepositoryProvider.get(),
                container.coffeeMachineRepositoryProvider.get(),
                container.recipeDaoProvider.get()
            )

            19 -> Preconditions.checkNotNullFromProvides(container.appDatabaseProvider.get().recipeDao())

            20 -> DeviceStateRepositoryImpl(container.contextProvider.get())

            21 -> AppForegroundObserver(
                container.connectionRepositoryProvider.get(),
                container.bluetoothStateSourceProvider.get()
            )

            22 -> ConnectionRepositoryImpl(
                container.bluetoothRepositoryProvider.get(),
                DoubleCheck.lazy(container.appSettingsRepositoryProvider)
            )


            // The personal sync task gets one listener, which applies synced data to settings,
            // machines, tutorials and export contacts. Its other two collections are empty.
            24 -> {
                val syncCoordinator = container.syncCoordinatorProvider.get()
                val syncApiService = SyncApiService(
                    container.appSettingsRepositoryProvider.get(),
                    container.syncRestServiceProvider.get()
                )
                val syncListener = SyncListener(
                    container.appSettingsRepositoryProvider.get(),
                    container.coffeeMachineRepositoryProvider.get(),
                    container.tutorialRepositoryProvider.get(),
                    container.exportContactRepositoryProvider.get()
                )
                PersonalSyncTask(
                    syncCoordinator,
                    syncApiService,
                    Collections.emptySet(),
                    Collections.singleton(syncListener),
                    Collections.emptySet()
                )
            }

            25 -> {
                // Maps each synced entity class to the DAO that serves as its sync source. The
                // expected size of 4 matches the four `put` calls.
                val sources = MapBuilder.newMapBuilder<Class<*>, SyncSource<*>>(4)
                    .put(CoffeeMachine::class.java, container.coffeeMachineDaoProvider.get())
                    .put(StaticContent::class.java, container.staticContentDaoProvider.get())
                    .put(Tutorial::class.java, container.tutorialDaoProvider.get())
                    .put(ExportContact::class.java, container.exportContactDaoProvider.get())
                    .build()
                // The coordinator also gets the resync version from `SyncModule`, along with the
                // shared preferences store and sync repository.
                SyncCoordinator(
                    sources,
                    container.preferencesStoreProvider.get(),
                    container.syncRepositoryProvider.get(),
                    SyncModule.resyncVersion()
                )
            }

            26 -> Preconditions.checkNotNullFromProvides(container.appDatabaseProvider.get().staticContentDao())

            27 -> Preconditions.checkNotNullFromProvides(container.appDatabaseProvider.get().tutorialDao())

            28 -> Preconditions.checkNotNullFromProvides(container.appDatabaseProvider.get().exportContactDao())

            // Retrofit builds the REST interface from the shared Retrofit instance at index 30.
            // Index 48 does the same for machine registration.
            29 -> container.retrofitProvider.get().create(SyncRestService::class.java)

            30 -> {
                val okHttpClient = container.okHttpClientProvider.get()
                val moshi = container.moshiProvider.get()
                // Calls can return RxJava 2 types and their bodies are converted by Moshi. This
                // Moshi factory comes from Retrofit, while index 9 uses the imported
                // `MoshiConverterFactory`.
                Retrofit.Builder()
                    .baseUrl(app.network.Hosts.api)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(moshi))
                    .build()
            }

            31 -> {
                val headerInterceptor = container.headerInterceptorProvider.get()
                val httpLoggingInterceptor = container.httpLoggingInterceptorProvider.get()
                // Interceptors run in the order they are added, so the logging interceptor sees
                // requests after the header interceptor has changed them.
                val builder = OkHttpClient.Builder()
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(httpLoggingInterceptor)
                val unit = TimeUnit.SECONDS
                // Read, connect and write timeouts are each 30 seconds.
                val client = builder.readTimeout(30L, unit)
                    .connectTimeout(30L, unit)
                    .writeTimeout(30L, unit)
                    .build()
                Preconditions.checkNotNullFromProvides(client)
            }

            32 -> HeaderInterceptor(container.appSettingsRepositoryProvider.get())

            33 -> {
                val interceptor = HttpLoggingInterceptor()
                // With level `NONE` the logging interceptor is in the client chain but writes
                // nothing.
                interceptor.level = HttpLoggingInterceptor.Level.NONE
                interceptor
            }

            34 -> TutorialRepositoryImpl(container.tutorialDaoProvider.get())

            35 -> ExportContactRepositoryImpl(container.exportContactDaoProvider.get())

            // The coffee machine repository, the Bluetooth repository and the connection listeners
            // are lazy. The listener set at index 37 in turn pulls in repositories that depend on
            // the Bluetooth repository.
            36 -> ConnectionManager(
                container.rxBleManagerProvider.get(),
                container.bluetoothStateSourceProvider.get(),
                container.appSettingsRepositoryProvider.get(),
                DoubleCheck.lazy(container.coffeeMachineRepositoryProvider),
                DoubleCheck.lazy(container.bluetoothRepositoryProvider),
                DoubleCheck.lazy(container.connectionListenersProvider)
            )

            37 -> {
                // Five connection listeners. The `ManualRepository` is built inline instead of
                // through index 50, so it is a separate instance from the one that index returns.
                val builder = SetBuilder.newSetBuilder<ConnectionListener>(5)
                builder.add(container.profileRepositoryProvider.get())
                builder.add(container.tutorialRepositoryProvider.get())
                builder.add(container.recipeManagerProvider.get())
                builder.add(container.freestyleRecipeRepositoryProvider.get())
                val syncRepository = container.syncRepositoryProvider.get()
                val httpClientHolder = container.httpClientHolderProvider.get()
                val bookSerializer = container.bookSerializerProvider.get()
                val context = container.contextProvider.get()
                // The manual is stored under `book` in `filesDir`, the same directory index 50
                // uses, so both repositories work on the same files.
                val bookDir = File(context.filesDir, "book")
                builder.add(ManualRepository(syncRepository, httpClientHolder, bookSerializer, bookDir))
                builder.build()
            }

            38 -> FreestyleRecipeRepository(
                container.freestyleRecipeDaoProvider.get(),
                container.cameraImageHelperProvider.get()
            )

            39 -> Preconditions.checkNotNullFromProvides(container.appDatabaseProvider.get().freestyleRecipeDao())

            40 -> HttpClientHolder(container.okHttpClientProvider.get())

            41 -> BookSerializer()

            42 -> StaticContentRepositoryImpl(container.staticContentDaoProvider.get())

            43 -> FavoriteRepositoryImpl(container.favoriteDaoProvider.get())

            44 -> Preconditions.checkNotNullFromProvides(container.appDatabaseProvider.get().favoriteDao())

            45 -> BluetoothRalviTecRepository(container.bluetoothRepositoryProvider.get())

            46 -> PreparationRepository(
                container.bluetoothRepositoryProvider.get(),
                container.connectionRepositoryProvider.get()
            )

            47 -> MachineRegisterRepositoryImpl(container.machineRegisterRestServiceProvider.get())

            48 -> container.retrofitProvider.get().create(MachineRegisterRestService::class.java)

            49 -> ServiceContactRepositoryImpl(container.syncRepositoryProvider.get())

            // Each call builds a new `ManualRepository`, with the same arguments as the one built
            // inline at index 37.
            50 -> {
                val syncRepository = container.syncRepositoryProvider.get()
                val httpClientHolder = container.httpClientHolderProvider.get()
                val bookSerializer = container.bookSerializerProvider.get()
                val context = container.contextProvider.get()
                val bookDir = File(context.filesDir, "book")
                ManualRepository(syncRepository, httpClientHolder, bookSerializer, bookDir)
            }

            else -> throw AssertionError(index)
        }
        // A mismatch between index and `T` does not fail here. A `ClassCastException` comes only
        // when the caller uses the result as `T`.
        return result as T
    }
}
