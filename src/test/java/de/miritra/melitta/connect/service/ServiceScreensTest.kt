/*
 * Drives the service, contact, My area, machine switch, manual and tutorial screens under
 * Robolectric, over data that a personal sync pulls from StandInServer. The server starts once for
 * the whole class, and each test first starts a personal sync through the app's component. Tests
 * then open activities whose lists fill asynchronously. waitFor polls a condition and reports the
 * server's request paths as its detail. list lays out a RecyclerView at a fixed size until a given
 * text appears, texts collects visible text recursively, and row picks the laid-out child that
 * shows a text. next reads the intent an activity started, so a test moves between screens by
 * opening the next activity from that intent.
 */
package de.miritra.melitta.connect.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import fr.castorflex.android.verticalviewpager.VerticalViewPager
import app.camera.ComponentContainer
import app.wire.IntentLauncher
import app.settings.AppSettingsRepositoryImpl
import app.sync.extensions.startPersonalSync
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.core.App
import de.miritra.melitta.connect.manual.ManualActivity
import de.miritra.melitta.connect.tutorial.TutorialDetailActivity
import de.miritra.melitta.connect.tutorial.TutorialListActivity
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import de.miritra.melitta.connect.coffeemachine.SwitchCoffeeMachineActivity
import server.StandInServer
import android.bluetooth.BluetoothAdapter
import de.miritra.melitta.connect.setup.BluetoothConnectionActivity

/** Service & contact, export contacts, My area, the manual and the tutorials, opened as the drawer and dashboard open them, over the stand-in's synced data. */
@RunWith(RobolectricTestRunner::class)
class ServiceScreensTest {
    /**
     * This is a getter rather than a stored value, so each access reads the application that
     * Robolectric currently supplies.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * The cast requires the App's generated component to be a ComponentContainer. The tests reach
     * syncRequest and appSettingsRepository through it.
     */
    private val component get() = app.generatedComponent() as ComponentContainer

    companion object {
        private lateinit var server: StandInServer

        /** The hosts point at the stand-in before the application starts its first sync. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Every test in the class reads the same data directory, stubs/server/data, resolved
            // against the working directory.
            server = StandInServer(File("stubs/server/data")).start()
            server.hostProperties().forEach { (key, value) -> System.setProperty(key, value) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /** The data is stored before the run's image prefetch, which Fresco can't finish here: the screens wait for their rows. */
    @Before
    fun sync() {
        // subscribe does not block, and the empty error handler swallows failures. A failed sync
        // therefore only shows up later, when a waitFor condition never holds.
        component.syncRequest.get().startPersonalSync().subscribe({}, {})
    }

    /**
     * The detail lambda gives waitFor the list of paths the server has received so far.
     */
    private fun waitFor(condition: () -> Boolean) = testing.waitFor(detail = { server.requests.map { it.path } }, condition = condition)

    /**
     * setup takes the activity through creation to resumed and visible. The default intent simply
     * targets the activity's own class.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** The list [id] of [activity] laid out once it shows [text]. */
    private fun list(activity: Activity, id: Int, text: String): RecyclerView {
        val list = activity.findViewById<RecyclerView>(id)
        waitFor {
            // measure(0, 0) passes an unspecified spec. The fixed 1000 by 4000 layout then lets
            // the RecyclerView bind rows for the data that has arrived so far. Both steps repeat
            // on each poll, because rows appear only after the sync has stored them.
            list.measure(0, 0)
            list.layout(0, 0, 1000, 4000)
            text in texts(list)
        }
        return list
    }

    /**
     * A GONE view contributes nothing, while INVISIBLE views are still read. The walk is
     * depth-first, so the texts come out in view order, which the country-order assertion relies
     * on.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility == View.GONE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** The row of [list] that shows [text]. */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map(list::getChildAt).first { text in texts(it) }

    /**
     * nextStartedActivity takes the intent out of the shadow's queue. A second call returns the
     * following intent, or null if there is none.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun serviceRowsShowTheSyncedContactAndManual() {
        val activity = open(ServiceAndContactActivity::class.java)
        val list = list(activity, R.id.recycler, "+49 30 0000000")
        val shown = texts(list)
        assertTrue(shown.containsAll(listOf(activity.getString(R.string.console_manual), "Service hotline, Mon-Fri 8-18",
            activity.getString(R.string.console_installation_manual), "More manuals")))
        // the manual has no download link: no download row
        assertFalse(activity.getString(R.string.console_manual_download) in shown)
        // The phone row's button dials the synced number with its spaces removed: "+49 30 0000000"
        // becomes "tel:+49300000000".
        row(list, "+49 30 0000000").findViewById<View>(R.id.button).performClick()
        assertEquals("tel:+49300000000", next(activity).data.toString())
        row(list, activity.getString(R.string.console_manual)).findViewById<View>(R.id.button).performClick()
        assertEquals(ManualActivity::class.java.name, next(activity).component!!.className)
    }

    @Test
    fun otherCountryHasNoHotlineAndListsExportContactsByCountry() {
        (component.appSettingsRepository.get() as AppSettingsRepositoryImpl).countryCode.set("EX")
        // The country code "EX" is stored before the screen opens. The list then shows the contact
        // message row and no hotline.
        val service = open(ServiceAndContactActivity::class.java)
        val list = list(service, R.id.recycler, service.getString(R.string.console_contact_message))
        assertFalse("+49 30 0000000" in texts(list))
        row(list, service.getString(R.string.console_contact_message)).findViewById<View>(R.id.button).performClick()
        val contacts = open(ExportContactActivity::class.java, next(service))
        val rows = list(contacts, R.id.list, "Germany")
        // Only the three country names are kept, and their order shows the contacts are listed
        // alphabetically by country.
        assertEquals(listOf("Austria", "Belgium", "Germany"), texts(rows).filter { it in setOf("Germany", "Austria", "Belgium") })
        // Here the whole row takes the tap, and it starts an ACTION_DIAL intent with the Belgian
        // number.
        row(rows, "Belgium").performClick()
        val dial = next(contacts)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+3220000003", dial.data.toString())
    }

    @Test
    fun registerOpensTheLinkOnlineAndToastsOffline() {
        val activity = open(MyMelittaActivity::class.java)
        val device = activity.getString(R.string.my_melitta_my_device)
        row(list(activity, R.id.recycler, device), device).findViewById<View>(R.id.button).performClick()
        var opened: Intent? = null
        // The registration intent is started only after some delay, so the test polls the shadow
        // instead of reading it once.
        waitFor { opened = shadowOf(activity).nextStartedActivity; opened != null }
        assertEquals("https://register.example/", opened!!.data.toString())

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info the app sees no connection. A fresh activity is opened after
        // this, and its tap shows the register_failed toast.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val offline = open(MyMelittaActivity::class.java)
        row(list(offline, R.id.recycler, device), device).findViewById<View>(R.id.button).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(offline.getString(R.string.register_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun machineSwitchedOnlyWithBluetoothThenItsSetupOpens() {
        val activity = open(MyMelittaActivity::class.java)
        val switch = activity.getString(R.string.my_melitta_switch)
        row(list(activity, R.id.recycler, switch), switch).findViewById<View>(R.id.button).performClick()
        val machines = open(SwitchCoffeeMachineActivity::class.java, next(activity))
        // confirm taps the "Machine TS" row and then the dialog's positive button. It is run
        // twice, once with Bluetooth off and once with it on.
        val confirm = {
            row(list(machines, R.id.list, "Machine TS"), "Machine TS").performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        val settings = component.appSettingsRepository.get()
        // The current machine type is captured first, so the test can show that a confirmation
        // without Bluetooth leaves it unchanged.
        val before = settings.getMachineType().blockingFirst()
        // Without Bluetooth the machine in use stays and the code's toast shows.
        confirm()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(machines.getString(R.string.bluetooth_not_available), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(machines).nextStartedActivity)
        assertEquals(before, settings.getMachineType().blockingFirst())

        // With Bluetooth on, the chosen machine is saved and its Bluetooth setup opens.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        confirm()
        var opened: Intent? = null
        waitFor { opened = shadowOf(machines).nextStartedActivity; opened != null }
        assertEquals(BluetoothConnectionActivity::class.java.name, opened!!.component!!.className)
        // After the confirmation with Bluetooth on, the stored machine type reads 259.
        assertEquals(259, settings.getMachineType().blockingFirst())
    }

    @Test
    fun manualContentsJumpToTheirPageAndZoomStopsAtItsBounds() {
        val activity = open(ManualActivity::class.java)
        val contents = list(activity, R.id.table_of_contents, "Care")
        // The table of contents holds exactly two entries, so tapping "Care" moves the pager to
        // index 1.
        assertEquals(listOf("Getting started", "Care"), texts(contents))
        row(contents, "Care").performClick()
        assertEquals(1, activity.findViewById<VerticalViewPager>(R.id.pager).currentItem)
        // The menu is captured once. Its items are read again after each invalidation.
        val menu = shadowOf(activity).optionsMenu
        // Five zoom-outs are enough to disable zoom-out. The eight zoom-ins that follow disable
        // zoom-in and enable zoom-out again. The enabled states are read only after the menu is
        // invalidated and the main looper is idled.
        repeat(5) { shadowOf(activity).clickMenuItem(R.id.action_zoom_out) }
        activity.invalidateOptionsMenu()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(menu.findItem(R.id.action_zoom_out).isEnabled)
        repeat(8) { shadowOf(activity).clickMenuItem(R.id.action_zoom_in) }
        activity.invalidateOptionsMenu()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(menu.findItem(R.id.action_zoom_in).isEnabled)
        assertTrue(menu.findItem(R.id.action_zoom_out).isEnabled)
    }

    @Test
    fun tutorialTapShowsItsSteps() {
        val list = open(TutorialListActivity::class.java)
        // The local val named list holds the activity, and list(list, …) still calls the helper
        // function with it.
        row(list(list, R.id.recycler, "Descaling"), "Descaling").performClick()
        val detail = open(TutorialDetailActivity::class.java, next(list))
        val pager = detail.findViewById<ViewPager>(R.id.viewPager)
        // The detail pager for "Descaling" fills asynchronously and must end up with two steps.
        waitFor { (pager.adapter?.count ?: 0) == 2 }
        assertTrue("Fill the tank" in texts(pager))
    }

    @Test
    fun tutorialTextNumbersOnAfterANestedList() {
        val text = IntentLauncher.toSpannedHtml(app, "<ol><li>Open</li><li>Fill</li><ul><li>water</li></ul><li>Close</li></ol>")
        // The items of the nested unordered list get no number, and numbering resumes at 3 after
        // it.
        assertEquals("1. Open\n2. Fill\nwater\n3. Close\n", text.toString())
    }
}
