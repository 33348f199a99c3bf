package app.onboarding

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.coffeemachine.data.MachineType
import app.preferences.PreferencesStore
import app.settings.AppSettingsRepositoryImpl
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.main.MainActivity
import de.miritra.melitta.connect.start.StartActivity
import de.miritra.utils.binding.BindingListFragment
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** Onboarding from the launcher, with the synced machines from the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule
    val temp = TemporaryFolder()
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        val data = temp.newFolder("data")
        File("stubs/server/data").copyRecursively(data)
        server = StandInServer(data).start()
        server.hostProperties().forEach { (key, value) -> System.setProperty(key, value) }
    }

    @After
    fun tearDown() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        assertTrue("timed out", done())
    }

    private fun FragmentActivity.controls() =
        supportFragmentManager.findFragmentById(R.id.controls_container) as BindingListFragment<*>?

    private fun BindingListFragment<*>.tap(position: Int) {
        list.measure(exactly(1000), exactly(4000)); list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private val settings get() = RuntimeEnvironment.getApplication().let {
        AppSettingsRepositoryImpl(PreferencesStore(it.getSharedPreferences(it.packageName + "_preferences", 0)))
    }

    @Test
    fun countryConfirmedOnSecondTapThenMachineChosenOpensMain() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        idleUntil { (activity.controls()?.adapter?.itemCount ?: 0) > 1 }
        val countries = activity.controls() as SelectCountryFragment

        val country = (countries.adapter as CountryAdapter).currentList[1]
        countries.tap(1)
        // The list scrolls to the selection 250 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        idleUntil { withState(countries.viewModel) { it.selected() } == country }
        assertTrue(activity.controls() is SelectCountryFragment)
        countries.tap(1)
        idleUntil { activity.controls() !is SelectCountryFragment }
        assertEquals(country.code, settings.countryCode.get())

        // The machine list ends with the "add coffee machine" row.
        idleUntil { (activity.controls()?.adapter?.itemCount ?: 0) > 1 }
        val machines = activity.controls()!!
        machines.tap(0)
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(settings.machineType.get() != 0)
    }

    @Test
    fun startRoutesOnStoredCountryAndMachine() {
        settings.countryCode.set("de")
        val machineList = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        idleUntil { machineList.controls() != null }
        assertTrue(machineList.controls()!!.javaClass.simpleName == "SelectCoffeeMachineFragment")

        settings.machineType.set(MachineType.BARISTA_T.typeId)
        val main = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        idleUntil { main.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
