/*
 * Checks the foreground observer against a real Bluetooth repository whose frame channel only
 * queues frames. On onStart the observer starts the Bluetooth service for the last stored address.
 * After onStop, the same repository refuses to connect. The observer reaches the repository
 * through ConnectionRepositoryImpl, and the repository shares deviceState with the observer.
 */
package de.miritra.melitta.connect.bluetooth

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.preferences.PreferencesStore
import app.settings.AppSettingsRepositoryImpl
import com.cyritro.sweetblue.rx.RxBleManager
import com.cyritro.sweetblue.rx.RxBleManagerConfig
import connection.DeviceStateRepositoryImpl
import dagger.Lazy
import net.melvilin.FrameChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppForegroundObserverTest {
    private val context = RuntimeEnvironment.getApplication()
    private val deviceState = DeviceStateRepositoryImpl(context)
    /**
     * The channel's queue only collects the protocol's events, so no frame leaves the test.
     */
    private val bluetooth = BluetoothRepositoryImpl(
        RxBleManager.get(context, RxBleManagerConfig()), Lazy { FrameChannel().apply { frames = LinkedBlockingQueue<Any>() } },
        Lazy<Context> { context }, Lazy { emptySet() }, deviceState
    )
    /**
     * A bare lifecycle owner, passed to onStart and onStop; its registry is never moved through
     * states.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    @Test
    fun comingToTheForegroundConnectsToTheLastMachineAndOnlyThere() {
        val settings = AppSettingsRepositoryImpl(PreferencesStore(context.getSharedPreferences("settings", Context.MODE_PRIVATE)))
        settings.lastMacAddress.set("00:11:22:33:44:55")
        val observer = AppForegroundObserver(ConnectionRepositoryImpl(bluetooth, Lazy { settings }), deviceState)

        observer.onStart(owner)
        // The last address is read on the io scheduler.
        val started = (1..40).firstNotNullOf { shadowOf(context).nextStartedService ?: null.also { Thread.sleep(50) } }
        assertEquals(BleService::class.java.name, started.component!!.className)
        // The service gets the stored address as its deviceAddress extra.
        assertEquals("00:11:22:33:44:55", started.getStringExtra("deviceAddress"))

        observer.onStop(owner)
        // connect is called on the very repository the observer's connection repository wraps.
        // After onStop it fails with NotInForegroundException instead of connecting.
        bluetooth.connect("00:11:22:33:44:55").test().assertError(NotInForegroundException::class.java)
    }
}
