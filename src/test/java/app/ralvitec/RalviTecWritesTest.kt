package app.ralvitec

import android.app.Application
import android.bluetooth.BluetoothAdapter
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.cyritro.sweetblue.rx.RxBleManager
import com.cyritro.sweetblue.rx.RxBleManagerConfig
import connection.DeviceStateRepositoryImpl
import dagger.Lazy
import de.miritra.melitta.connect.bluetooth.BluetoothRepositoryImpl
import net.melvilin.Frame
import net.melvilin.FrameChannel
import net.melvilin.SendFrameEvent
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Each settings screen's write: the register and value handed to the protocol for a user's choice. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RalviTecWritesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val channel = FrameChannel().apply { frames = LinkedBlockingQueue<Any>() }
    private val bluetooth = BluetoothRepositoryImpl(
        RxBleManager.get(context, RxBleManagerConfig()), Lazy { channel }, Lazy { context }, Lazy { emptySet() },
        DeviceStateRepositoryImpl(context)
    )
    private val repository = BluetoothRalviTecRepository(bluetooth)

    /** Answers the screens' reads up to the next write and checks its register and value. */
    private fun assertWritten(payload: ByteArray) {
        while (true) {
            val event = channel.frames.poll(2, TimeUnit.SECONDS)!!
            if (event !is SendFrameEvent) continue
            // Each frame holds the link until the machine answers it.
            bluetooth.onFrameReceived(Frame(if (event.frame.name == "HW") "A" else "HR", ByteArray(6), false, true))
            if (event.frame.name == "HW") return assertArrayEquals(payload, event.frame.payload)
        }
    }

    @Test
    fun screensWriteTheChosenValueToTheirRegister() {
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(false)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        bluetooth.connectAndKeepAlive("00:11:22:33:44:55").test()

        WaterHardnessViewModel(WaterHardnessState(), repository).writeNewValue(WaterHardness.HARD)
        assertWritten(byteArrayOf(0, 11, 0, 0, 0, 3))
        // 22:30 as minutes of the day.
        AutoOffWhenViewModel(AutoOffWhenState(), repository).setAutoOffWhen(1350)
        assertWritten(byteArrayOf(0, 14, 0, 0, 5, 70))
    }
}
