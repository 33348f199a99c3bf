package de.miritra.melitta.connect.bluetooth

import android.app.Application
import android.app.NotificationManager
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Looper
import com.cyritro.sweetblue.rx.RxBleManager
import com.cyritro.sweetblue.rx.RxBleManagerConfig
import connection.DeviceStateRepositoryImpl
import dagger.Lazy
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import net.melvilin.FrameChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue

/**
 * The foreground service under an application whose component injects it as the app's does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BleServiceTest.TestApp::class)
class BleServiceTest {
    class TestApp : Application(), GeneratedComponentManager<Any> {
        private val component = object : GeneratedComponent, ServiceComponentBuilderEntryPoint, ServiceComponentBuilder,
            ServiceComponent, BleService_GeneratedInjector {
            override fun serviceComponentBuilder() = this
            override fun service(service: Service) = this
            override fun build() = this
            override fun injectBleService(bleService: BleService) {
                val repository = BluetoothRepositoryImpl(
                    RxBleManager.get(this@TestApp, RxBleManagerConfig()),
                    Lazy { FrameChannel().apply { frames = LinkedBlockingQueue<Any>() } },
                    Lazy<Context> { this@TestApp }, Lazy { emptySet() }, DeviceStateRepositoryImpl(this@TestApp)
                )
                BleService_MembersInjector.injectBluetoothRepository(bleService, repository)
            }
        }

        override fun generatedComponent(): Any = component
    }

    @Test
    fun keepsTheMachineConnectedInTheForegroundUntilItsNotificationStopsIt() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val service = Robolectric.buildService(BleService::class.java, BleService.newIntent(context, "00:11:22:33:44:55"))
            .create().startCommand(0, 1).get()

        assertEquals(8004, shadowOf(service).lastForegroundNotificationId)
        val manager = service.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).getNotification(8004)
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel(notification.channelId).importance)
        assertEquals("Connected", notification.extras.getCharSequence("android.text").toString())

        notification.actions.single().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BleService::class.java.name, shadowOf(context).nextStoppedService.component!!.className)
    }
}
