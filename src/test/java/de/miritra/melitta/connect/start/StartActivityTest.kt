/*
 * Launches the app through the launch intent that the package manager resolves, then walks the
 * start screen's country and machine steps. Each step checks the title, the stored preferences and
 * which activity starts next. StandInServerRule serves data for each test. idle alternates real
 * sleeps with advancing the main looper's clock, so both background work and posted main-thread
 * tasks get a chance to run. rows maps each visible list row by its name text, and title reads the
 * header of the same container. What is stored in the default preferences decides where a launch
 * routes.
 */
package de.miritra.melitta.connect.start

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.core.App
import de.miritra.melitta.connect.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule

/** The program's start: the launcher from the manifest, onboarding and its routing, with the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class StartActivityTest {
    @get:Rule
    val standIn = StandInServerRule()
    private lateinit var app: App

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as App
    }

    /**
     * This runs 30 rounds of a 100 ms real sleep plus 100 ms of looper time, about 3 s of each.
     * The sleep lets background threads finish, and idleFor runs main-thread tasks that fall due
     * within the advanced time.
     */
    private fun idle() = repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * This is the default shared preferences file, named after the package with "_preferences",
     * opened in mode 0 (private).
     */
    private fun preferences() = app.getSharedPreferences(app.packageName + "_preferences", 0)

    private fun launch(): StartActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // This checks that the manifest's launcher entry resolves to StartActivity.
        assertEquals(StartActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(StartActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Only attached rows are read. If two rows show the same name, associateBy keeps the last one.
     */
    private fun rows(activity: StartActivity): Map<String, View> {
        val list = activity.findViewById<View>(R.id.controls_container).findViewById<RecyclerView>(R.id.items)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.name).text.toString() }
    }

    private fun title(activity: StartActivity) =
        activity.findViewById<View>(R.id.controls_container).findViewById<TextView>(R.id.title).text.toString()

    @Test
    fun startShowsTheCountryList() {
        val activity = launch()
        assertEquals(app.getString(R.string.title_select_country), title(activity))
        assertTrue(rows(activity).keys.containsAll(listOf("Germany", "Austria", "France")))
    }

    @Test
    fun onboardingReachesTheMainScreen() {
        val activity = launch()
        rows(activity).getValue("Germany").performClick()
        idle()
        // The first tap only selects the country: the title still asks for a country.
        assertEquals(app.getString(R.string.title_select_country), title(activity))
        // A second tap on the selected country confirms it.
        rows(activity).getValue("Germany").performClick()
        idle()
        // After the confirming tap, "DE" is stored and the screen moves on to choosing the
        // machine.
        assertEquals("DE", preferences().getString("country_code", null))
        assertEquals(app.getString(R.string.title_choose_coffee_machine), title(activity))

        rows(activity).getValue("Machine TS").performClick()
        idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        // A dashboard with at least one item shows that MainActivity got its data from the server.
        assertTrue(main.dashboardFragment.adapter.itemCount > 0)
    }

    @Test
    fun routingFollowsWhatIsStored() {
        // commit writes synchronously, so the launch below already sees the country.
        preferences().edit().putString("country_code", "DE").commit()
        assertEquals(app.getString(R.string.title_choose_coffee_machine), title(launch()))

        preferences().edit().putString("coffee_machine_id", "95ab8030-cbd0-45e0-bdca-7795a3263e83")
            .putInt("selected_machine_type", 258).commit()
        // With a machine id and type also stored, the launch goes straight to MainActivity and
        // StartActivity finishes itself.
        val activity = launch()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
