/*
 * Opens each machine-setting screen in `RalviTecDetailActivity` and checks its reads and writes
 * against a fake machine. The machine runs on a daemon thread that answers the frames the app's
 * own Bluetooth repository sends. Reads are answered from `registers` and logged in `reads`; every
 * other frame except "HV" is treated as a write, logged in `writes` and answered "A" or "N"
 * according to `acknowledged`. `open` fills the registers and launches a screen, then checks which
 * registers it read. `assertWritten` then checks the next write and lets the screen react to the
 * reply.
 */
package app.ralvitec

import testing.settle
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.camera.ComponentContainer
import app.coffeemachine.data.MachineSetting
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.core.App
import de.miritra.melitta.connect.ralvitec.RalviTecDetailActivity
import net.melvilin.Frame
import net.melvilin.SendFrameEvent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Each settings screen as the app builds it, over the app's Bluetooth repository and a machine
 * that answers: the register that it reads into its controls, the register and value that the
 * user's choice writes, and what the screen does when the machine takes or refuses the write.
 */
@RunWith(RobolectricTestRunner::class)
class RalviTecWritesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /** The machine's registers, as its replies to reads give them. */
    private val registers = ConcurrentHashMap<Short, Int>()
    /**
     * Registers the screen asked for, in request order; cleared by each `open`.
     */
    private val reads = LinkedBlockingQueue<Short>()
    /**
     * Payloads of write frames, each a register and value as `request` packs them.
     */
    private val writes = LinkedBlockingQueue<ByteArray>()
    /**
     * Volatile because the test thread sets it and the machine thread reads it; it stays as set
     * for the rest of the test.
     */
    @Volatile private var acknowledged = true
    /**
     * The screen most recently opened; its finishing state shows whether a screen closed after a
     * reply.
     */
    private lateinit var activity: FragmentActivity

    /** Connects the app's repository; the frames it hands the protocol reach the machine below. */
    @Before
    fun connect() {
        // Uses the app's own component, so the test drives the same repository and frame channel
        // that the screens send through.
        val component = (app as App).generatedComponent() as ComponentContainer
        val bluetooth = component.bluetoothRepositoryProvider.get()
        // The protocol's thread keeps the queue that it started with; the frames come here instead.
        val frames = LinkedBlockingQueue<Any>().also { component.frameChannelProvider.get().frames = it }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // `test()` subscribes, which starts the connection; the observer is not kept.
        bluetooth.connectAndKeepAlive("00:11:22:33:44:55").test()
        thread(isDaemon = true) {
            while (true) {
                // Events that are not frames to send are skipped.
                val frame = (frames.take() as? SendFrameEvent ?: continue).frame
                bluetooth.onFrameReceived(when (frame.name) {
                    "HR" -> {
                        // The first two payload bytes, big-endian, name the register being read.
                        val register = ByteBuffer.wrap(frame.payload).short.also { reads += it }
                        // A register missing from the map makes `getValue` throw and ends this
                        // thread, so later frames go unanswered and the next check fails.
                        Frame("HR", request(register.toInt(), registers.getValue(register)), false, true)
                    }
                    "HV" -> Frame("HV", "20".toByteArray(), false, true)
                    else -> Frame(if (acknowledged) "A" else "N", ByteArray(0), false, true).also { writes += frame.payload }
                })
            }
        }
    }

    /** A register and its value as the frames carry them. */
    private fun request(register: Int, value: Int) = ByteBuffer.allocate(6).putShort(register.toShort()).putInt(value).array()

    /** Opens a setting's screen once the machine holds [values], and checks the registers read. */
    private fun <F : Fragment> open(setting: MachineSetting, screen: Class<F>, vararg values: Pair<Int, Int>): F {
        // Entries stay in the map for the rest of the test; later `open` calls only overwrite the
        // registers they name.
        values.forEach { (register, value) -> registers[register.toShort()] = value }
        // Cleared first, so the check below covers only this screen's reads.
        reads.clear()
        // Reset so the latest toast and the toast count belong to this screen alone.
        ShadowToast.reset()
        val intent = Intent(app, RalviTecDetailActivity::class.java).putExtra("setting", setting)
        activity = Robolectric.buildActivity(RalviTecDetailActivity::class.java, intent).setup().get()
        settle()
        // The screen must read exactly the listed registers, in the listed order; the setting name
        // labels any failure.
        assertEquals("$setting", values.map { it.first.toShort() }, reads.toList())
        // `single` fails unless exactly one fragment of the given type is showing.
        return activity.supportFragmentManager.fragments.filterIsInstance(screen).single()
    }

    private fun assertWritten(register: Int, value: Int) {
        // Waits up to 5 seconds; if nothing was written, `poll` gives null and the comparison
        // fails.
        assertArrayEquals(request(register, value), writes.poll(5, TimeUnit.SECONDS))
        // Settles after the reply so the screen's reaction can be checked.
        settle()
    }

    @Test
    fun temperatureScreenShowsTheReadValueWritesTheChoiceAndKeepsTheScreenOnARefusal() {
        val temperature = open(MachineSetting.TEMPERATURE, TemperatureFragment::class.java, 22 to 2)
        // A stored 2 shows as the high option.
        assertEquals(R.id.temperatureHigh, temperature.binding.temperatureGroup.checkedRadioButtonId)
        temperature.binding.temperatureGroup.check(R.id.temperatureLow)
        temperature.binding.saveButton.performClick()
        assertWritten(22, 0)
        // An accepted write closes the screen.
        assertTrue(activity.isFinishing)

        acknowledged = false
        // With writes refused, saving the stored 1 unchanged still sends it, and the screen stays
        // open with a failure toast.
        open(MachineSetting.TEMPERATURE, TemperatureFragment::class.java, 22 to 1).binding.saveButton.performClick()
        assertWritten(22, 1)
        assertEquals(app.getString(R.string.setting_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun screensShowTheReadValueAndWriteTheChoiceToTheirRegister() {
        val energy = open(MachineSetting.ENERGY_SAVING, EnergySavingFragment::class.java, 12 to EnergySavingSetting.ECO_MODE.value)
        assertFalse(energy.binding.checkBoxTurboMode.isChecked)
        energy.binding.checkBoxTurboMode.performClick()
        // Checking the turbo box writes `TURBO_AFTER_BREW` where `ECO_MODE` was stored.
        assertWritten(12, EnergySavingSetting.TURBO_AFTER_BREW.value)
        assertEquals("Set to 1", ShadowToast.getTextOfLatestToast())

        val language = open(MachineSetting.LANGUAGE, LanguageFragment::class.java, 15 to MachineLanguage.FR.value)
        // A stored FR shows as the second option; the fourth option writes IT.
        assertTrue(language.binding.languageOption2.isChecked)
        language.binding.languageOption4.isChecked = true
        language.binding.apply.performClick()
        assertWritten(15, MachineLanguage.IT.value)
        assertEquals(app.getString(R.string.machine_settings_language_success), ShadowToast.getTextOfLatestToast())

        val clock = open(MachineSetting.CLOCK, ClockFragment::class.java, 20 to 450)
        // 450 minutes is 7 × 60 + 30, shown as 7:30.
        assertEquals(7, clock.binding.timePicker.hour)
        assertEquals(30, clock.binding.timePicker.minute)
        clock.binding.timePicker.hour = 22
        clock.binding.saveButton.performClick()
        // Hour 22 keeps minute 30, so 22 × 60 + 30 = 1350; the screen reads register 20 but writes
        // register 21.
        assertWritten(21, 1350)
        assertTrue(activity.isFinishing)

        val beans = open(MachineSetting.AUTO_BEAN_SELECTION, AutoBeanSelectFragment::class.java, 16 to 0)
        assertEquals(R.id.autoBeanSelectOff, beans.binding.radioGroup.checkedRadioButtonId)
        beans.binding.radioGroup.check(R.id.autoBeanSelectOn)
        beans.binding.tabSaveButton.performClick()
        assertWritten(16, 1)
        assertTrue(activity.isFinishing)

        val rinsing = open(MachineSetting.BASE, BaseFragment::class.java, 18 to 0)
        assertFalse(rinsing.binding.autoBeanSwitch.isChecked)
        rinsing.binding.autoBeanSwitch.performClick()
        assertWritten(18, 1)
        assertTrue(activity.isFinishing)

        val autoOff = open(MachineSetting.AUTO_OFF_AFTER, AutoOffAfterFragment::class.java, 13 to AutoOffAfterDuration.HOUR_1.code)
        // `HOUR_1` shows as the third button; the fifth writes `HOURS_8`.
        assertEquals(R.id.radioButton3, autoOff.binding.radioGroup.checkedRadioButtonId)
        autoOff.binding.radioGroup.check(R.id.radioButton5)
        autoOff.binding.tabSaveButton.performClick()
        assertWritten(13, AutoOffAfterDuration.HOURS_8.code)
        assertEquals(app.getString(R.string.coffeemachine_setting_changed), ShadowToast.getTextOfLatestToast())

        // Register 91 other than 1 asks for a hardness: register 11 holds it.
        val water = open(MachineSetting.WATER_HARDNESS, WaterHardnessFragment::class.java, 91 to 0, 11 to 2)
        // The stored 2 puts the bar at `MEDIUM`'s value.
        assertEquals(WaterHardness.MEDIUM.value, water.binding.bar.progress)
        (water.binding.bar as SeekBar).progress = WaterHardness.HARD.value
        water.binding.confirmButton.performClick()
        assertWritten(11, WaterHardness.HARD.value)

        open(MachineSetting.AUTO_OFF_WHEN, AutoOffWhenFragment::class.java, 14 to 1350)
        // The OK button is found through the activity rather than a fragment binding.
        activity.findViewById<View>(R.id.okButton).performClick()
        // Confirming without a change writes back the stored 1350.
        assertWritten(14, 1350)
    }

    @Test
    fun refusedWritesTakeEachScreensFailurePath() {
        // Refused for every write in this test.
        acknowledged = false
        val language = open(MachineSetting.LANGUAGE, LanguageFragment::class.java, 15 to MachineLanguage.DE.value)
        language.binding.apply.performClick()
        assertWritten(15, MachineLanguage.DE.value)
        assertEquals(app.getString(R.string.setting_failed), ShadowToast.getTextOfLatestToast())
        // The language screen closes even when its write is refused.
        assertTrue(activity.isFinishing)

        open(MachineSetting.CLOCK, ClockFragment::class.java, 20 to 450).binding.saveButton.performClick()
        // The unchanged 450 is written to register 21 and refused; the clock screen stays open.
        assertWritten(21, 450)
        assertEquals(app.getString(R.string.setting_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        open(MachineSetting.AUTO_BEAN_SELECTION, AutoBeanSelectFragment::class.java, 16 to 1).binding.tabSaveButton.performClick()
        assertWritten(16, 1)
        // A refused bean-selection write shows exactly one toast and keeps the screen open.
        assertTrue(ShadowToast.shownToastCount() == 1 && !activity.isFinishing)

        // The switch goes back to what the machine holds.
        val rinsing = open(MachineSetting.BASE, BaseFragment::class.java, 18 to 1)
        rinsing.binding.autoBeanSwitch.performClick()
        // The click writes 0 where the machine holds 1.
        assertWritten(18, 0)
        assertTrue(rinsing.binding.autoBeanSwitch.isChecked && !activity.isFinishing)

        val autoOff = open(MachineSetting.AUTO_OFF_AFTER, AutoOffAfterFragment::class.java, 13 to 0)
        // A stored 0 checks the `savedEnabled` button.
        assertTrue((autoOff.binding.radioGroup.findViewById<RadioButton>(R.id.savedEnabled)).isChecked)
        autoOff.binding.tabSaveButton.performClick()
        assertWritten(13, 0)
        assertEquals(app.getString(R.string.coffeemachine_setting_not_changed), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // The picker keeps the refused choice rather than going back to the stored time.
        val autoOffWhen = open(MachineSetting.AUTO_OFF_WHEN, AutoOffWhenFragment::class.java, 14 to 1350)
        autoOffWhen.binding.tp.hour = 8
        autoOffWhen.binding.okButton.performClick()
        // Hour 8 with minute 30 gives 8 × 60 + 30 = 510.
        assertWritten(14, 510)
        assertEquals(8, autoOffWhen.binding.tp.hour)
    }
}
