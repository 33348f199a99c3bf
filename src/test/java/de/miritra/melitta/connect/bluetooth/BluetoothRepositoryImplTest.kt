/*
 * Exercises the Bluetooth repository's request path with no machine behind it. Each test starts
 * connected through the @Before step. It then reads the frames the repository puts on the
 * channel's queue and feeds the machine's side back through onFrameReceived, or errors through
 * onError. sentFrame and assertSent cover the outgoing side and reply the incoming one. Sends and
 * parses are checked against literal byte payloads.
 */
package de.miritra.melitta.connect.bluetooth

import android.app.Application
import android.bluetooth.BluetoothAdapter
import app.settings.AppSettingsRepository
import com.cyritro.sweetblue.BleDeviceState
import com.cyritro.sweetblue.rx.RxBleManager
import com.cyritro.sweetblue.rx.RxBleManagerConfig
import connection.DeviceStateRepositoryImpl
import dagger.Lazy
import io.reactivex.observers.TestObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import net.melvilin.ErrorCode
import net.melvilin.Frame
import net.melvilin.FrameChannel
import net.melvilin.SendFrameEvent
import net.melvilin.StartEvent
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * The repository over the SweetBlue stand-in, with the protocol's queue in place of its thread:
 * each request's frame is read off the queue and the machine's replies are handed in as the
 * protocol would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BluetoothRepositoryImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val channel = FrameChannel().apply { frames = LinkedBlockingQueue<Any>() }
    private val bleManager = RxBleManager.get(context, RxBleManagerConfig())
    private val repository = BluetoothRepositoryImpl(
        bleManager, Lazy { channel }, Lazy { context }, Lazy { emptySet() }, DeviceStateRepositoryImpl(context)
    )

    @Before
    fun connect() {
        // With the default adapter enabled, connectAndKeepAlive goes on to start the protocol. Its
        // StartEvent is taken off the queue here, so sentFrame later sees only request frames.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        repository.connectAndKeepAlive(ADDRESS).test()
        assertTrue(channel.frames.poll() is StartEvent)
    }

    /**
     * One test swaps the computation scheduler for a TestScheduler, and resetting keeps that swap
     * from reaching other tests.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    /**
     * Waits up to 2 s. A missing event or one of another kind fails the cast, and with it the
     * test.
     */
    private fun sentFrame(): Frame = (channel.frames.poll(2, TimeUnit.SECONDS) as SendFrameEvent).frame

    private fun assertSent(name: String, payload: ByteArray) = sentFrame().let {
        assertEquals(name, it.name)
        assertArrayEquals(payload, it.payload)
    }

    /**
     * Each int is cut to a byte by toByte, so 200 arrives as -56.
     */
    private fun reply(name: String, vararg payload: Int) =
        repository.onFrameReceived(Frame(name, ByteArray(payload.size) { payload[it].toByte() }, false, true))

    /**
     * Waits up to 2 s for the observer to complete or fail, so the assert chained after it reads
     * the outcome.
     */
    private fun <T> TestObserver<T>.finished() = apply { awaitTerminalEvent(2, TimeUnit.SECONDS) }

    @Test
    fun writesHandTheirFramesToTheProtocolAndEndOnTheMachinesAnswer() {
        val number = repository.writeNumericalValue(13, 0x01020304).test()
        // Payload: id 13 as two bytes, 0 and 13, then 0x01020304 as four bytes, highest first.
        assertSent("HW", byteArrayOf(0, 13, 1, 2, 3, 4))
        reply("A")
        number.finished().assertComplete()

        val text = repository.writeAlphanumericValue(310, "Anna").test()
        // 310 is 1·256 + 54. The text field is 64 bytes, so "Anna" is followed by 60 zero bytes.
        // An N reply fails the write with NotAcknowledgedException.
        assertSent("HB", byteArrayOf(1, 54) + "Anna".toByteArray() + ByteArray(60))
        reply("N")
        text.finished().assertError(NotAcknowledgedException::class.java)

        // A text longer than the field in UTF-8 is cut to its 64 bytes.
        val long = repository.writeAlphanumericValue(310, "ä".repeat(64)).test()
        // ä takes two bytes in UTF-8: 64 of them make 128 bytes, which are cut to 64, that is 32
        // of them.
        assertSent("HB", byteArrayOf(1, 54) + "ä".repeat(32).toByteArray())
        reply("A")
        long.finished().assertComplete()

        val coffee = RecipeComponent.default(RecipeProcess.COFFEE)
        val steam = RecipeComponent.default(RecipeProcess.STEAM)
        val recipe = repository.writeRecipe(400, RecipeType.CAPPUCCINO, null, coffee, steam).test()
        // Key 400 is 1·256 + 144, and 144 as a signed byte is -112. The recipe payload fills 66
        // bytes, the same length as the text write's.
        assertSent("HJ", byteArrayOf(1, -112, 0x0D, 1, 1, 1, 2, 0, 1, 5, 0, 2, 0, 0, 2, 0, 1, 5, 0) + ByteArray(47))
        reply("A")
        recipe.finished().assertComplete()
    }

    @Test
    fun repliesAreParsedAsTheModelsDo() {
        val status = repository.readStatus().test()
        // readStatus sends HX with an empty payload and is answered by a reply under the same
        // name.
        assertSent("HX", byteArrayOf())
        reply("HX", 0, 4, 0, 1, 0b10001, 0, 0, 40)
        status.finished().assertValue(
            Status(Process.PRODUCT, SubProcess.GRINDING, setOf(InfoMessage.FILL_BEANS_1, InfoMessage.PREPARATION_CANCELLED), Manipulation.NONE, 40)
        )

        val recipe = repository.readRecipe(200).test()
        // Key 200 fits in the low byte, which as a signed byte is -56.
        assertSent("HC", byteArrayOf(0, -56))
        reply("HC", 0, 200, 0, 1, 2, 1, 3, 1, 2, 8, 0, *IntArray(8), *IntArray(47))
        val coffee = RecipeComponent(RecipeProcess.COFFEE, Shots.TWO, Blend.BLEND_1, Intensity.STRONG, Aroma.INTENSE, Temperature.HIGH, 8, 0)
        val none = RecipeComponent(RecipeProcess.NONE, Shots.NONE, Blend.BARISTA_T, Intensity.VERY_MILD, Aroma.STANDARD, Temperature.COLD, 0, 0)
        recipe.finished().assertValue(MachineRecipe(200, RecipeType.ESPRESSO, coffee, none))

        repository.readRecipe(201).test()
        sentFrame()
        // The parse runs inside onFrameReceived, so this reply for 201 throws
        // NoSuchElementException right there, on the test's thread.
        assertThrows(NoSuchElementException::class.java) { reply("HC", 0, 201, 0x30, *IntArray(63)) }
    }

    @Test
    fun oneRequestIsInFlightAtATime() {
        val first = repository.readNumericalValue(11).test()
        val second = repository.readNumericalValue(13).test()
        // Only one of the two requests' frames goes out, and the queue stays empty for 300 ms
        // while that request waits for its reply.
        val sent = sentFrame()
        assertNull(channel.frames.poll(300, TimeUnit.MILLISECONDS))

        // The reply echoes the id of whichever request was sent, since the order of the two is not
        // fixed. Answering it lets the other one out.
        reply("HR", 0, sent.payload[1].toInt(), 0, 0, 0, 3)
        val next = sentFrame()
        assertEquals(setOf<Byte>(11, 13), setOf(sent.payload[1], next.payload[1]))
        reply("HR", 0, next.payload[1].toInt(), 0, 0, 0, 7)
        // Each request gets the value of its own reply. Both sides are sorted, so the order in
        // which the requests ran does not matter.
        assertEquals(listOf(3, 7).sorted(), (first.finished().values() + second.finished().values()).sorted())
    }

    @Test
    fun aFrameNoRequestWaitsForLetsNoSecondRequestOut() {
        // This reply comes when no request is waiting and must not count as the first request's
        // answer; otherwise the second request would be sent as well.
        reply("A")
        repository.readNumericalValue(11).test()
        repository.readNumericalValue(13).test()
        sentFrame()
        assertNull(channel.frames.poll(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun aRequestWithoutReplyEndsInTheTimeoutAndLosesTheConnection() {
        val scheduler = TestScheduler()
        // The repository's timeout runs on the computation scheduler, so advancing this
        // TestScheduler by 3 s fires it without real waiting.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        val states = repository.getConnectionState().test()
        val version = repository.readVersion().test()
        assertSent("HV", byteArrayOf())

        scheduler.advanceTimeBy(3, TimeUnit.SECONDS)
        version.assertError(TimeoutException::class.java)
        assertEquals(ConnectionState.CONNECTION_LOST, states.values().last())
        // The timeout also reports CONNECTION_LOST and leaves the device no longer connected.
        assertFalse(bleManager.getDevice(ADDRESS).isAny(BleDeviceState.CONNECTED))
    }

    @Test
    fun protocolErrorsReachTheScreensAsCodesWithTheLostConnection() {
        // The settings Lazy throws if it is read, which shows that getConnectionErrors needs no
        // settings.
        val errors = ConnectionRepositoryImpl(repository, Lazy<AppSettingsRepository> { error("not read") }).getConnectionErrors().test()
        repository.onError(ErrorCode.ENCRYPTION_FAILED)
        repository.onError(ErrorCode.HANDSHAKE_TIMEOUT)
        // Two errors give three codes, so one of them yields more than one. Sorting makes the
        // check independent of the order the codes arrive in.
        assertEquals(listOf(2, 6, 6), errors.values().sorted())
    }

    private companion object {
        const val ADDRESS = "00:11:22:33:44:55"
    }
}
