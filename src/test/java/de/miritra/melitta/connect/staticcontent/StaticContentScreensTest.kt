/*
 * Opens the imprint, licences, partner links and privacy policy from the main screen's drawer and
 * dashboard, with StandInServerRule serving data for each test. synced starts MainActivity and
 * polls until the static content repository reports the imprint as stored. open takes the intent
 * the previous activity just started, checks its target class and builds that activity, so each
 * test moves from screen to screen by following real intents. idle polls a condition between
 * sleeps and main-looper runs, and views flattens the view tree so tests can search it.
 */
package de.miritra.melitta.connect.staticcontent

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.camera.ComponentContainer
import com.google.android.material.navigation.NavigationView
import dashboard.DashboardAdapter
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.core.App
import de.miritra.melitta.connect.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServerRule

/**
 * The imprint, licences, partner links and privacy policy as the drawer and the dashboard of the
 * main screen open them, with the real App, after the main screen's sync from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class StaticContentScreensTest {
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * The condition is checked before each of up to 30 rounds of 100 ms sleep plus a looper idle,
     * and the loop returns as soon as it holds. By default it never holds, so the full 30 rounds
     * run. Nothing fails when time runs out; a later assertion does.
     */
    private fun idle(until: () -> Boolean = { false }) {
        repeat(30) {
            if (until()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The intent is taken out of the previous activity's shadow queue, and its target must match
     * type before the activity is built and idled.
     */
    private fun <T : Activity> open(activity: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The main screen once its sync has stored the stand-in's static contents. */
    private fun synced(): MainActivity {
        val main = main()
        val component = (main.application as App).generatedComponent() as ComponentContainer
        // This polls until the repository reports "imprint" as available, meaning the sync has
        // stored the static contents.
        idle { component.staticContentRepository.get().isContentAvailable(listOf("imprint")).blockingFirst() }
        return main
    }

    /**
     * A WebView is included itself, but its children are not searched.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup && view !is WebView) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * performIdentifierAction runs the drawer item's action as a tap would, with flags 0.
     */
    private fun drawer(main: MainActivity, item: Int) =
        main.findViewById<NavigationView>(R.id.settingsNavigationView).menu.performIdentifierAction(item, 0)

    @Test
    fun imprintShowsSyncedTextAndVersionAndOpensLicences() {
        val main = synced()
        drawer(main, R.id.menu_imprint)
        val imprint = open(main, ImprintActivity::class.java)
        // The synced HTML is rendered, not shown as markup.
        assertTrue(text(imprint, R.id.imprint_text).startsWith("Stand-in imprint\n"))
        // The version text is app_version formatted with "1.0".
        assertEquals(imprint.getString(R.string.app_version, "1.0"), text(imprint, R.id.version_text))

        imprint.findViewById<View>(R.id.licenses_button).performClick()
        val licences = open(imprint, LicensesActivity::class.java)
        // The licences screen loads the bundled asset, as recorded by the WebView shadow.
        assertEquals("file:///android_asset/licenses.html", shadowOf(licences.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun partnerLinksFromDashboardShowSyncedLinks() {
        val main = synced()
        val title = main.getString(R.string.dashboard_partner_title)
        // The partner row comes last, below the window's fold.
        val list = views(main.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is DashboardAdapter }
        idle {
            // Scrolling to the last position brings the partner row into layout. maxOf stops an
            // empty adapter from giving position -1.
            list.scrollToPosition(maxOf(0, list.adapter!!.itemCount - 1))
            views(list).any { it is TextView && it.text == title }
        }
        views(main.window.decorView).first { it is TextView && it.text == title }.let { row ->
            generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }
        val partner = open(main, PartnerLinksActivity::class.java)
        val links = partner.findViewById<TextView>(R.id.partner_links_text)
        assertEquals("https://partner-one.example/", links.text.toString())
        assertTrue(links.movementMethod is LinkMovementMethod)
        // The rendered text is exactly the one synced link, with a single URL span, made clickable
        // by LinkMovementMethod.
        assertEquals(1, links.urls.size)
    }

    @Test
    fun privacyPolicyLoadsOnceOnlineStateAndCountryAreKnown() {
        // This main screen is not waited on for sync, yet the privacy policy still shows and loads
        // its URL resource.
        val main = main()
        drawer(main, R.id.menu_privacy_policy)
        val privacy = open(main, PrivacyPolicyActivity::class.java)
        val web = privacy.findViewById<WebView>(R.id.privacy_policy)
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals(privacy.getString(R.string.publicPrivacyPolicy_url), shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun contentNotSyncedYetShowsNothing() {
        // These activities are built directly, with no main screen and no sync, so both texts stay
        // empty.
        val imprint = Robolectric.buildActivity(ImprintActivity::class.java).setup().get().also { idle() }
        assertEquals("", text(imprint, R.id.imprint_text))
        val partner = Robolectric.buildActivity(PartnerLinksActivity::class.java).setup().get().also { idle() }
        assertEquals("", text(partner, R.id.partner_links_text))
    }
}
