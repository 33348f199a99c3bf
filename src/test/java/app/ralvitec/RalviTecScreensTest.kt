/*
 * Tests the machine-settings list and detail screens, with a rule that serves the main screen's
 * sync. openList writes the country and machine type into the default preferences, opens the main
 * activity, selects the drawer item and builds the list from the recorded intent. openSetting
 * starts the detail activity for a single MachineSetting directly. With no machine answering, the
 * tests check each screen's read and write failures. One test sets the Bluetooth repository's
 * private connection subject to CONNECTED by reflection to get past the list's connection gate.
 * settle() runs after each step so pending work finishes before assertions.
 */
package app.ralvitec

import testing.settle
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.camera.ComponentContainer
import app.coffeemachine.data.MachineSetting
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.bluetooth.ConnectionState
import de.miritra.melitta.connect.core.App
import de.miritra.melitta.connect.main.MainActivity
import com.google.android.material.navigation.NavigationView
import de.miritra.melitta.connect.ralvitec.RalviTecDetailActivity
import de.miritra.melitta.connect.ralvitec.RalviTecListActivity
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Rule
import server.StandInServerRule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The machine settings as the drawer opens them: the list, its gate on the connection, and each
 * screen's failure path when no machine is connected.
 */
@RunWith(RobolectricTestRunner::class)
class RalviTecScreensTest {
    /**
     * A getter, so every use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /** The main screen syncs at its start: the stand-in server answers it. */
    @get:Rule
    val standIn = StandInServerRule()

    /** Opens the list from the main screen's drawer item, as the program does. */
    private fun openList(machineType: Int): RalviTecListActivity {
        // commit() writes synchronously, so the country code and machine type are stored before
        // the main activity is created.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit().putString("country_code", "DE")
            .putInt("selected_machine_type", machineType).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get()
        settle()
        // performIdentifierAction runs the drawer item's handler the way a tap would, recording
        // the next activity start.
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.menu_machine_settings, 0)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RalviTecListActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(RalviTecListActivity::class.java, intent).setup().get()
        settle()
        return activity
    }

    private fun rows(activity: Activity): RecyclerView =
        activity.findViewById<RecyclerView>(R.id.list).apply { measure(0, 0); layout(0, 0, 1080, 4000) }

    private fun openSetting(setting: MachineSetting): FragmentActivity {
        // The setting travels as the Serializable extra "setting", the same key the list is
        // expected to use.
        val intent = Intent(app, RalviTecDetailActivity::class.java).putExtra("setting", setting)
        val activity = Robolectric.buildActivity(RalviTecDetailActivity::class.java, intent).setup().get()
        settle()
        return activity
    }

    @Test
    fun listHoldsTheSettingsOfTheMachineType() {
        // The list is expected to hold 8 rows for type 258 and 9 rows for type 259.
        assertEquals(8, rows(openList(258)).adapter!!.itemCount)
        assertEquals(9, rows(openList(259)).adapter!!.itemCount)
    }

    @Test
    fun rowOpensItsSettingOnlyWhenConnected() {
        val activity = openList(258)
        // The click lands on the layout view inside row 0.
        rows(activity).getChildAt(0).findViewById<View>(R.id.layout).performClick()
        settle()
        // Without a connection, the tap shows the generic Bluetooth error toast and starts
        // nothing.
        assertEquals(app.getString(R.string.generic_bluetooth_error_message), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        // The stand-in machine's replies can't be read, so the connection is set as the
        // repository sets it once the machine answered.
        val repository = ((app as App).generatedComponent() as ComponentContainer).bluetoothRepositoryProvider.get()
        // Reaches the private field named connectionState by reflection. Renaming that field
        // breaks this test.
        val state = repository.javaClass.getDeclaredField("connectionState").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (state.get(repository) as BehaviorSubject<ConnectionState>).onNext(ConnectionState.CONNECTED)
        // Once connected, row 1 is expected to open the TEMPERATURE setting.
        rows(activity).getChildAt(1).findViewById<View>(R.id.layout).performClick()
        settle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RalviTecDetailActivity::class.java.name, started.component!!.className)
        assertEquals(MachineSetting.TEMPERATURE, started.getSerializableExtra("setting"))
    }

    @Test
    fun readFailuresTakeEachScreensErrorPath() {
        // A null message means the screen is expected to close with no toast at all.
        val messages = mapOf(
            MachineSetting.LANGUAGE to R.string.setting_failed, MachineSetting.CLOCK to R.string.setting_failed,
            MachineSetting.AUTO_BEAN_SELECTION to null,
            MachineSetting.AUTO_OFF_AFTER to R.string.cannot_read_machine_state,
        )
        for ((setting, message) in messages) {
            // Clears earlier toasts, so the check below sees only this screen's toast.
            ShadowToast.reset()
            val activity = openSetting(setting)
            // The setting's name is used as the assertion message, so a failure names the screen.
            assertTrue("$setting", activity.isFinishing)
            // The automatic bean selection closes with no message of its own.
            assertEquals("$setting", message?.let { app.getString(it) }, ShadowToast.getTextOfLatestToast())
        }
        // The rinsing-off and temperature screens stay and show their error views instead of their controls.
        val rinsing = openSetting(MachineSetting.BASE).supportFragmentManager.fragments.filterIsInstance<BaseFragment>().single()
        assertTrue(rinsing.binding.errorView.isShown && !rinsing.binding.contentGroup.isShown)
        val temperature = openSetting(MachineSetting.TEMPERATURE).supportFragmentManager.fragments.filterIsInstance<TemperatureFragment>().single()
        assertTrue(temperature.binding.errorView.isShown && !temperature.binding.contentGroup.isShown)
    }

    @Test
    fun writesThatFailKeepTheScreenWithTheirMessage() {
        val hardness = openSetting(MachineSetting.WATER_HARDNESS)
        val water = hardness.supportFragmentManager.fragments.filterIsInstance<WaterHardnessFragment>().single()
        ShadowToast.reset()
        (water.binding.bar as SeekBar).progress = WaterHardness.HARD.value
        // The seek bar was set to WaterHardness.HARD's value above. The confirm button then sends
        // the write.
        water.binding.confirmButton.performClick()
        settle()
        // The failed write is expected to show the literal text "FAIL" as a toast while the screen
        // stays open.
        assertEquals("FAIL", ShadowToast.getTextOfLatestToast())
        assertTrue(!hardness.isFinishing)

        val energy = openSetting(MachineSetting.ENERGY_SAVING)
        ShadowToast.reset()
        // The turbo checkbox writes as soon as it is clicked, with no confirm step.
        energy.supportFragmentManager.fragments.filterIsInstance<EnergySavingFragment>().single().binding.checkBoxTurboMode.performClick()
        settle()
        assertEquals("FAIL", ShadowToast.getTextOfLatestToast())
        assertTrue(!energy.isFinishing)

        val autoOff = openSetting(MachineSetting.AUTO_OFF_WHEN)
        val picker = autoOff.supportFragmentManager.fragments.filterIsInstance<AutoOffWhenFragment>().single().requireView()
        picker.findViewById<View>(R.id.okButton).performClick()
        settle()
        // After the failed write, the time picker tp stays enabled and the screen stays open.
        assertTrue(picker.findViewById<View>(R.id.tp).isEnabled)
        assertTrue(!autoOff.isFinishing)
    }
}
