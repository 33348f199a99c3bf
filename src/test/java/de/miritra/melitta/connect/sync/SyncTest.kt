/*
 * Runs a personal sync against StandInServer, which serves a fresh copy of stubs/server/data for
 * each test, so a test can rewrite server files without touching the shared ones. setUp sets the
 * server's host properties, then builds Moshi with UUID and MachineType adapters, Retrofit on
 * Hosts.api with a HeaderInterceptor reading the settings, a Room database, a SyncRepositoryImpl
 * for single models, a SyncCoordinator mapping each list entity to its DAO, and a SyncListener. It
 * then joins these in a PersonalSyncTask. sync blocks until a run ends, count reads table sizes,
 * and query returns the raw query strings of matching requests.
 */
package de.miritra.melitta.connect.sync

import android.app.Application
import androidx.room.Room
import app.coffeemachine.CoffeeMachineRepositoryImpl
import app.coffeemachine.data.MachineType
import app.network.HeaderInterceptor
import app.network.Hosts
import app.network.ValueJsonAdapter
import app.preferences.PreferencesStore
import app.settings.AppSettingsRepositoryImpl
import app.sync.SyncCoordinator
import app.sync.SyncRepositoryImpl
import app.sync.extensions.startPersonalSync
import app.tutorial.dao.TutorialRepositoryImpl
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.squareup.moshi.Moshi
import dagger.Lazy
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import de.miritra.melitta.connect.manual.Manual
import de.miritra.melitta.connect.persistence.AppDatabase
import de.miritra.melitta.connect.service.ExportContact
import de.miritra.melitta.connect.service.ExportContactRepositoryImpl
import de.miritra.melitta.connect.service.ServiceContact
import de.miritra.melitta.connect.staticcontent.StaticContent
import de.miritra.melitta.connect.tutorial.Tutorial
import java.io.File
import java.util.UUID
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import server.StandInServer
import sync.session.PersonalSyncTask

/** A personal sync run against the stand-in server (stubs/server), wired as ComponentProvider wires it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncTest {
    @get:Rule
    val temp = TemporaryFolder()

    private lateinit var data: File
    private lateinit var server: StandInServer
    private lateinit var database: AppDatabase
    private lateinit var settings: AppSettingsRepositoryImpl
    private lateinit var models: SyncRepositoryImpl
    private lateinit var retrofit: Retrofit
    private lateinit var task: PersonalSyncTask

    @Before
    fun setUp() {
        data = temp.newFolder("data")
        // The temporary folder belongs to this test, so editing tutorials.json later does not
        // change the shared stub data.
        File("stubs/server/data").copyRecursively(data)
        server = StandInServer(data).start()
        server.hostProperties().forEach { (key, value) -> System.setProperty(key, value) }
        val context = RuntimeEnvironment.getApplication()
        // Fresco's default native memory chunks need its native library, which the JVM lacks.
        Fresco.initialize(context, ImagePipelineConfig.newBuilder(context).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build())
        // The same PreferencesStore backs the settings, the single models and the coordinator.
        val preferences = PreferencesStore(context.getSharedPreferences("sync", 0))
        settings = AppSettingsRepositoryImpl(preferences)
        val moshi = Moshi.Builder()
            .add(UUID::class.java, ValueJsonAdapter(1))
            .add(MachineType::class.java, ValueJsonAdapter(0))
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(Hosts.api)
            .client(OkHttpClient.Builder().addInterceptor(HeaderInterceptor(settings)).build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(moshi))
            .build()
        database = Room.databaseBuilder(context, AppDatabase::class.java, "melitta").build()
        models = SyncRepositoryImpl(preferences, MoshiConverterFactory(moshi), emptySet())
        // These four entity classes are the list tables that the sync fills, each written through
        // its own DAO.
        val sources = mapOf(
            CoffeeMachine::class.java to database.coffeeMachineDao(),
            StaticContent::class.java to database.staticContentDao(),
            Tutorial::class.java to database.tutorialDao(),
            ExportContact::class.java to database.exportContactDao()
        )
        val coordinator = SyncCoordinator(sources, preferences, models, SyncModule.resyncVersion())
        val listener = SyncListener(
            settings,
            CoffeeMachineRepositoryImpl(database.coffeeMachineDao(), Lazy { error("the sync needs no machine") }),
            TutorialRepositoryImpl(database.tutorialDao()),
            ExportContactRepositoryImpl(database.exportContactDao())
        )
        val api = SyncApiService(settings, retrofit.create(SyncRestService::class.java))
        task = PersonalSyncTask(coordinator, api, emptySet(), setOf(listener), emptySet())
    }

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    /**
     * This blocks the test thread until the run completes.
     */
    private fun sync() = task.startPersonalSync().blockingSubscribe()

    private fun count(table: String): Int =
        database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    /**
     * The raw query strings come back in request order, and a request without a query gives "".
     */
    private fun query(name: String) = server.requests.filter { it.path.endsWith(name) }.map { it.rawQuery ?: "" }

    @Test
    fun syncFillsTablesAndSettingsStore() {
        sync()
        // The table totals after one run are 3, 3, 2, 4 and 3, in the order the tables are named.
        assertEquals(listOf(3, 3, 2, 4, 3), listOf("CoffeeMachine", "StaticContent", "Tutorial", "TutorialStep", "ExportContact").map(::count))
        // The single models are read back from the repository after the sync: the service
        // contact's phone and the manual's file path.
        val contact = models.observe(ServiceContact::class, ServiceContact(UUID.randomUUID(), "", "")).blockingFirst()
        assertEquals("+49 30 0000000", contact.phone)
        val manual = models.observe(Manual::class, Manual(UUID.randomUUID(), "", "", null, null, null)).blockingFirst()
        assertEquals("manuals/manual.epub", manual.file)
    }

    @Test
    fun secondRunSendsSinceAndAppliesDeletions() {
        sync()
        val tutorials = File(data, "tutorials.json")
        // The regex matches the line that opens the tutorial object with this id, the three lines
        // after it and the closing "]},". It replaces all of them with a deletion record stamped
        // with the current time.
        tutorials.writeText(tutorials.readText().replaceFirst(Regex("""\{"id": "65ad388c[^\n]*\n(.*\n){3}\s*]},"""),
            """{"id": "65ad388c-0810-47a7-85dc-63b3a93d78a8", "deleted": true, "modified": ${System.currentTimeMillis()}},"""))
        sync()
        // The second "changes" request carries since=, so the second run asks only for changes.
        assertTrue(query("changes")[1].contains("since="))
        // The deletion record takes the tutorial count from 2 to 1, and the machines stay at 3.
        assertEquals(1, count("Tutorial"))
        assertEquals(3, count("CoffeeMachine"))
        // the single models are unchanged since then: the stored ones stay
        assertEquals("+49 30 0000000", models.observe(ServiceContact::class, ServiceContact(UUID.randomUUID(), "", "")).blockingFirst().phone)
    }

    @Test
    fun forceFlagIsSentAsStoredAndClearedAfterARun() {
        settings.setForceFullSync(true)
        sync()
        sync()
        // Only the first "changes" request carries the force flag, and the setting reads false
        // after the run.
        assertEquals(listOf(true, false), query("changes").map { it.contains("force_full_coffee_machine_sync=true") })
        assertEquals(false, settings.forceFullSync.blockingFirst())
    }

    @Test
    fun serverErrorLeavesStoredDataAsItWas() {
        sync()
        // The tutorial file now returns invalid content, so the second run must fail.
        File(data, "tutorials.json").writeText("not json")
        val error = runCatching { sync() }.exceptionOrNull()
        assertTrue(error != null)
        // The failed run leaves the earlier rows in place: 2 tutorials and 3 export contacts.
        assertEquals(2, count("Tutorial"))
        assertEquals(3, count("ExportContact"))
    }
}
