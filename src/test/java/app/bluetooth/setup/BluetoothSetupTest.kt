/*
 * Drives the Bluetooth setup and machine-switch screens under Robolectric, with a machine list set
 * through a system property and the default adapter switched on before each test. Each test opens
 * its activity and pumps the main looper with idleUntil until the asynchronous scan, connection or
 * settings write shows. It then checks the screen, the services recorded as started or stopped,
 * and the values read back through settings(). The property is cleared after every test so later
 * test classes do not see it.
 */
package app.bluetooth.setup

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import de.miritra.melitta.connect.core.App
import app.coffeemachine.data.MachineType
import app.preferences.PreferencesStore
import de.miritra.melitta.connect.coffeemachine.SwitchCoffeeMachineActivity
import de.miritra.utils.binding.BindingListFragment
import app.settings.AppSettingsRepositoryImpl
import com.cyritro.sweetblue.rx.RxBleManager
import de.miritra.melitta.connect.bluetooth.BleService
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.setup.BluetoothConnectionActivity
import de.miritra.melitta.connect.setup.InstallationManualActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The setup screen as BluetoothConnectionActivity opens it, over the stand-in machines (stubs/). */
@RunWith(RobolectricTestRunner::class)
class BluetoothSetupTest {
    /**
     * The Robolectric application. Its shadow takes the permission grants and records the services
     * started and stopped.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Two addresses with names. The listing test expects only the first one, the one named
        // BARISTA_T-1, in the adapter, so the device named Kettle is expected to be filtered out.
        System.setProperty(RxBleManager.MACHINES_PROPERTY, "00:11:22:33:44:55=BARISTA_T-1,00:11:22:33:44:66=Kettle")
        // Switches the shadow of the default Bluetooth adapter on before any screen opens.
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
    }

    @After
    fun tearDown() {
        System.clearProperty(RxBleManager.MACHINES_PROPERTY)
    }

    /**
     * Polls for up to seconds * 20 rounds. Each round runs the pending main-looper tasks, returns
     * as soon as done holds, and otherwise sleeps 50 ms so other threads can progress. The default
     * of 10 gives 200 rounds, about 10 s. After the last round done is checked once more, and
     * false fails the test with "timed out".
     */
    private fun idleUntil(seconds: Int = 10, done: () -> Boolean) {
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        assertTrue("timed out", done())
    }

    /**
     * Each call wraps the default shared-preferences file (package name + "_preferences", mode 0)
     * in a new repository. The tests read the stored values back through it.
     */
    private fun settings() = AppSettingsRepositoryImpl(PreferencesStore(app.getSharedPreferences(app.packageName + "_preferences", 0)))

    /**
     * setup() creates, starts and resumes the activity before the instance is returned.
     */
    private fun open() = Robolectric.buildActivity(BluetoothConnectionActivity::class.java).setup().get()

    /**
     * The setup screen is the fragment held in R.id.content. The cast fails if any other fragment
     * sits there.
     */
    private fun BluetoothConnectionActivity.screen() =
        supportFragmentManager.findFragmentById(R.id.content) as BluetoothConnectionFragment

    @Test
    fun listsTheStandInMachinesWhoseNamesPassTheFilter() {
        // From Android 12 on, the scan needs the Bluetooth permissions in place of location.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
        val activity = open()
        idleUntil { activity.screen().list.visibility == View.VISIBLE }
        val devices = (activity.screen().adapter as DeviceListAdapter).currentList
        // Only the first configured address is expected, because the second machine's name does
        // not pass the filter.
        assertEquals(listOf("00:11:22:33:44:55"), devices.map { it.address })
    }

    @Test
    fun aTappedMachineIsConnectedInTheServiceAndRemembered() {
        // The app is in the foreground (the process lifecycle's start, which only one test sets up).
        (app as App).appForegroundObserver.onStart(ProcessLifecycleOwner.get())
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
        val activity = open()
        idleUntil { activity.screen().list.visibility == View.VISIBLE }
        val list = activity.screen().list
        // The RecyclerView creates no row views until it is measured and laid out. An exact
        // 1000x2000 box gives position 0 a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The connecting dialog showing is the sign that the tap was handled.
        idleUntil { activity.screen().connectingDialog.isShowing }
        // nextStartedService takes the recorded intent off the queue. The service is then built
        // from that same intent.
        val service = shadowOf(app).nextStartedService
        assertEquals(BleService::class.java.name, service.component!!.className)
        // The system would now run the service.
        val running = Robolectric.buildService(BleService::class.java, service).create().startCommand(0, 1).get()
        idleUntil { shadowOf(running).lastForegroundNotification != null }
        // Connected, its address stored, the (not yet synced) machine selected: the screen closes.
        idleUntil(20) { activity.isFinishing }
        assertEquals("00:11:22:33:44:55", settings().lastMacAddress.get())
        assertTrue(settings().wasEverConnected.get())
        assertTrue(!activity.screen().connectingDialog.isShowing)
        // The action of the service's notification stops it.
        shadowOf(running).lastForegroundNotification.actions.single().actionIntent.send()
        // The PendingIntent is delivered through the main looper, so idling it runs the stop
        // before the stopped service is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BleService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun theAddMachineRowOfTheSwitchScreenResetsAllAndClearsTheSelectedMachine() {
        // A machine type is stored first, so that its reset to 0 can be observed.
        settings().machineType.set(MachineType.BARISTA_T.typeId)
        val activity = Robolectric.buildActivity(SwitchCoffeeMachineActivity::class.java).setup().get()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.content) as BindingListFragment<*>
        idleUntil { (screen.adapter.itemCount) > 0 }
        screen.list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)); screen.list.layout(0, 0, 1000, 2000)
        // The add-machine row is taken to be the last row, at index itemCount - 1.
        screen.list.findViewHolderForAdapterPosition(screen.adapter.itemCount - 1)!!.itemView.performClick()
        // This wait is the only check. It fails through idleUntil's "timed out" if the type never
        // becomes 0.
        idleUntil { settings().machineType.get() == 0 }
    }

    @Test
    fun theAppComingToTheForegroundConnectsToTheLastMachine() {
        settings().lastMacAddress.set("00:11:22:33:44:55")
        // Creates InitializationProvider explicitly so that the androidx.startup initializers run
        // before an activity comes up.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Bringing any activity up puts the process in the foreground. The installation manual is
        // used for this.
        Robolectric.buildActivity(InstallationManualActivity::class.java).setup()
        idleUntil { shadowOf(app).peekNextStartedService() != null }
        // The started service is expected to carry the stored address in the "deviceAddress"
        // extra.
        assertEquals("00:11:22:33:44:55", shadowOf(app).nextStartedService.getStringExtra("deviceAddress"))
    }

    @Test
    fun aRefusedLocationPermissionClosesTheScreen() {
        // No permission is granted in this test, so opening the screen makes a request.
        val activity = open()
        val request = shadowOf(activity).lastRequestedPermission
        // Exactly one permission is expected to be requested, fine location.
        assertEquals(ACCESS_FINE_LOCATION, request.requestedPermissions.single())
        shadowOf(activity).denyPermissions(ACCESS_FINE_LOCATION)
        // viewModelDelegate is read first. The result is then delivered with -1, which is
        // PackageManager.PERMISSION_DENIED, for the single requested permission.
        activity.screen().viewModelDelegate.let { activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1)) }
        idleUntil { activity.isFinishing }
    }
}
