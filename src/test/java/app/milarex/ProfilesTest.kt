/*
 * Checks, under Robolectric, what the profile repository and the two profile view models send to
 * the machine and how a picked picture is stored. Each test pushes its requests through a real
 * Bluetooth repository whose frame channel writes into a queue the test reads directly. The test
 * plays the machine by calling `reply` after each expected frame. `connect` must run first: it
 * sets the Mavericks config, connects and empties the connection's frame from the queue.
 */
package app.milarex

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import app.camera.CameraImageHelper
import app.coffeemachine.CoffeeMachineRepositoryImpl
import app.files.FileUtils
import app.imaging.BitmapUtils
import app.imaging.ImageCaptureUtils
import app.preferences.PreferencesStore
import app.settings.AppSettingsRepositoryImpl
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.cyritro.sweetblue.rx.RxBleManager
import com.cyritro.sweetblue.rx.RxBleManagerConfig
import connection.DeviceStateRepositoryImpl
import dagger.Lazy
import de.miritra.melitta.connect.bluetooth.BluetoothRepositoryImpl
import de.miritra.melitta.connect.persistence.AppDatabase
import androidx.room.Room
import kotlinx.coroutines.runBlocking
import net.melvilin.Frame
import net.melvilin.FrameChannel
import net.melvilin.SendFrameEvent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The profiles' requests to the machine and their pictures, through the repository and the view
 * models built as the component builds them, over the protocol's queue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfilesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A fresh queue collects every event the protocol is handed, so `assertSent` can take them one
     * by one in the order they were sent.
     */
    private val channel = FrameChannel().apply { frames = LinkedBlockingQueue<Any>() }
    /**
     * Built by hand rather than through the app component, so the test owns the channel that the
     * repository writes to.
     */
    private val bluetooth = BluetoothRepositoryImpl(
        RxBleManager.get(context, RxBleManagerConfig()), Lazy { channel }, Lazy { context }, Lazy { emptySet() },
        DeviceStateRepositoryImpl(context)
    )
    /**
     * The last directory is where saved profile pictures go; the picture test looks for its file
     * there.
     */
    private val images = CameraImageHelper(
        context, BitmapUtils(context), FileUtils(context), ImageCaptureUtils(context),
        File(context.cacheDir, "camera"), File(context.filesDir, "freestyle"), File(context.filesDir, "profile")
    )
    /**
     * In-memory database, so each test instance starts with empty machine tables.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val repository = ProfileRepositoryImpl(
        bluetooth, CoffeeMachineRepositoryImpl(database.coffeeMachineDao(), Lazy { bluetooth }), images, context
    )
    private val settings = AppSettingsRepositoryImpl(
        PreferencesStore(context.getSharedPreferences("settings", Context.MODE_PRIVATE))
    )

    @Before
    fun connect() {
        // Mavericks must have a config factory before any view model is built, and two tests build
        // view models.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(false)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // `test()` subscribes and so starts the connection; the observer is not kept.
        bluetooth.connectAndKeepAlive("00:11:22:33:44:55").test()
        // Drops the first queued event, if any, that connecting left behind, so the tests see only
        // their own frames.
        channel.frames.poll()
    }

    /**
     * Takes only the next event, waiting up to 2 seconds; a missing event or one that isn't a
     * `SendFrameEvent` fails the cast and the test.
     */
    private fun assertSent(name: String, payload: ByteArray) =
        (channel.frames.poll(2, TimeUnit.SECONDS) as SendFrameEvent).frame.let {
            assertEquals(name, it.name)
            assertArrayEquals(payload, it.payload)
        }

    /**
     * Feeds the repository a reply frame with an empty payload, as the machine's answer to the
     * last request.
     */
    private fun reply(name: String) = bluetooth.onFrameReceived(Frame(name, ByteArray(0), false, true))

    @Test
    fun renameWritesTheNameUnderTheProfilesRegisterAndReloadsTheProfile() {
        // Subscribed before the rename, so the reload notice it emits is captured.
        val changes = repository.profileChanges.test()
        val rename = repository.updateProfile(2, "Anna", null).test()
        // 2 leading bytes, then "Anna" (4 bytes) padded with 60 zero bytes, so the name fills a
        // 64-byte field and the payload is 66 bytes.
        assertSent("HB", byteArrayOf(1, 64) + "Anna".toByteArray() + ByteArray(60))
        // The "A" reply is what lets `rename` complete.
        reply("A")
        rename.awaitTerminalEvent(2, TimeUnit.SECONDS)
        rename.assertComplete()
        // The reload notice carries the profile number 2 as a Short.
        changes.assertValue(2.toShort())
    }

    @Test
    fun toggleWritesTheProfilesActivity() {
        val viewModel = ManageProfilesViewModel(ManageProfilesState(), repository, settings)
        viewModel.updateProfile(3, true)
        // Six bytes; the last four carry the activity as 1 for true.
        assertSent("HW", byteArrayOf(1, 75, 0, 0, 0, 1))
        // The first write is answered before the second is requested, so the second assertion sees
        // the second frame.
        reply("A")
        viewModel.updateProfile(3, false)
        // Same register bytes, with the value now 0 for false.
        assertSent("HW", byteArrayOf(1, 75, 0, 0, 0, 0))
    }

    @Test
    fun pickedPictureIsCopiedIntoTheAppsFilesWhenSaved() {
        // Robolectric's MIME map is empty, so the png extension is mapped before the file's type
        // is looked up.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        val picked = File(context.cacheDir, "picked.png")
        // A 40×30 picture; its width later tells it apart from anything else that might have been
        // saved.
        picked.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val viewModel = MilaRexViewModel(MilaRexState(0), repository, settings, images)
        viewModel.replaceImage(Uri.fromFile(picked))
        // A second picture that can't be copied leaves the first one in place.
        viewModel.replaceImage(Uri.fromFile(File(context.cacheDir, "picked.gif")))
        // Reads the state after both replacements, so it reflects whichever picture was kept.
        val state = runBlocking { viewModel.awaitState() }
        viewModel.saveProfile(state, "Anna")
        val saved = File(context.filesDir, "profile/0.jpg")
        // Saving finishes off the test thread; this waits up to 20 × 100 ms = 2 seconds for the
        // file.
        for (i in 0 until 20) if (!saved.exists()) Thread.sleep(100)
        // Width 40 proves the saved file is the picked PNG and not the second, uncopyable pick.
        assertEquals(40, BitmapFactory.decodeFile(saved.path).width)
        // The state's working copy of the picture is gone once the profile is saved.
        assertFalse(state.image!!.exists())
    }
}
