/*
 * Drives the main screen through Robolectric with the server rule's data and with preferences
 * seeded as after onboarding: a country, a machine id and a machine type id. Each test starts the
 * activity and lets it load through idle. It then taps dashboard rows, drawer items or dialog
 * buttons, and checks the next started activity's intent or the dialog shown. No machine is
 * connected, so the coffee menu's My Coffee entry ends in the no-connection dialog.
 */
package de.miritra.melitta.connect.main

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.camera.ComponentContainer
import app.coffee.menu.CoffeeMenuAdapter
import app.coffee.menu.ItemClickListener
import app.milarex.DirectKey
import app.milarex.DirectKeyType
import app.network.Hosts
import app.recipes.RecipeManager
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.imagepipeline.request.ImageRequestBuilder
import dashboard.DashboardAdapter
import dashboard.DashboardItemType
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.core.App
import de.miritra.melitta.connect.prepare.PrepareCoffeeActivity
import de.miritra.melitta.connect.recipe.RecipePagerActivity
import de.miritra.melitta.connect.recipe.base.BaseRecipeDetailActivity
import de.miritra.melitta.connect.service.Favorite
import de.miritra.melitta.connect.setup.BluetoothConnectionActivity
import de.miritra.melitta.connect.staticcontent.ImprintActivity
import de.miritra.melitta.connect.staticcontent.PartnerLinksActivity
import de.miritra.melitta.connect.tutorial.TutorialListActivity
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StandInServerRule

/**
 * The main screen as the app starts it after onboarding (country and machine stored), with the
 * stand-in server's data synced. No machine answers here, so the app is never connected.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val standIn = StandInServerRule()
    private lateinit var app: App

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as App
        // Written synchronously with commit before any activity starts, so the app reads these
        // values on its first start.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putString("country_code", "DE")
            .putString("coffee_machine_id", "95ab8030-cbd0-45e0-bdca-7795a3263e83")
            .putInt("selected_machine_type", 258).commit()
    }

    /**
     * Thirty rounds of a 100 ms sleep and a main-looper drain, a fixed 3 s with no early exit.
     */
    private fun idle() = repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Builds the activity through resume with the given intent, by default the plain one from
     * createIntent, and idles before returning it.
     */
    private fun start(intent: Intent = MainActivity.createIntent(app)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

    /**
     * Pops the next started intent and returns its activity class name, or null if no activity was
     * started.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    private fun rows(activity: MainActivity) = (activity.dashboardFragment.adapter as DashboardAdapter).currentList

    /** Taps the dashboard row at [position] as the user does. */
    private fun tap(activity: MainActivity, position: Int) {
        val list = activity.dashboardFragment.list
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. So the
        // list scrolls first, and the idle in between lets the scroll lay the row out.
        list.scrollToPosition(position)
        idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Collects the text of every TextView under view, depth first, so a dialog's message can be
     * found without knowing its view id.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun dashboardRowsOfSyncedStateWithTwoFavorites() {
        // Two favourites are saved through the app's own repository before the activity starts, so
        // the dashboard lists them from its first load.
        val favorites = (app.generatedComponent() as ComponentContainer).favoriteRepository.get()
        favorites.save(Favorite(UUID.randomUUID(), 200, null)).blockingAwait()
        favorites.save(Favorite(UUID.randomUUID(), 201, null)).blockingAwait()
        val activity = start()
        val rows = rows(activity)
        assertEquals(
            listOf(DashboardItemType.CONNECT, DashboardItemType.PREPARE_FAVORITE, DashboardItemType.PREPARE_FAVORITE,
                DashboardItemType.MY_COFFEE, DashboardItemType.RECIPES, DashboardItemType.TUTORIALS,
                DashboardItemType.SHOP, DashboardItemType.PARTNER),
            rows.map { it.id })
        // Each favourite's title must be its base recipe's name, compared as sets so the two
        // favourites' order is not checked.
        val names = listOf<Short>(200, 201).map { app.getString(RecipeManager.findBaseRecipe(it)!!.nameRes) }
        assertEquals(names.toSet(), rows.filter { it.id == DashboardItemType.PREPARE_FAVORITE }.map { it.title }.toSet())
        // the header requests the stored machine's image from the files host
        val header = activity.binding.recyclerView.controller as PipelineDraweeController
        // The expected request is built from the files host plus the image path.
        // isSameImageRequest compares it with the request the header's controller holds.
        val machineImage = ImageRequestBuilder.newBuilderWithSource(Uri.parse(Hosts.files + "images/machine_t.png")).build()
        assertTrue(header.isSameImageRequest(Fresco.newDraweeControllerBuilder().setImageRequest(machineImage).build()))
        // a favourite opens its recipe, to be prepared at once
        tap(activity, 1)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BaseRecipeDetailActivity::class.java.name, next.component!!.className)
        assertEquals(true, next.getBooleanExtra("prepare_instantly", false))
    }

    @Test
    fun rowsOpenConnectRecipesTutorialsAndPartnerLinks() {
        val activity = start()
        val types = rows(activity).map { it.id }
        for ((type, screen) in listOf(
            DashboardItemType.CONNECT to BluetoothConnectionActivity::class.java,
            DashboardItemType.RECIPES to RecipePagerActivity::class.java,
            DashboardItemType.TUTORIALS to TutorialListActivity::class.java,
            DashboardItemType.PARTNER to PartnerLinksActivity::class.java,
        )) {
            // indexOf finds each row's position in this start's list. started pops each tap's
            // intent, so the next round reads only its own.
            tap(activity, types.indexOf(type))
            assertEquals(screen.name, started(activity))
        }
    }

    @Test
    fun drawerItemsOpenTheirScreensAndCoffeeMenuAsksToConnect() {
        val activity = start()
        // performIdentifierAction runs the item as a tap would, here on the secondary drawer menu.
        activity.binding.secondaryNavigationView.menu.performIdentifierAction(R.id.menu_imprint, 0)
        assertEquals(ImprintActivity::class.java.name, started(activity))
        activity.binding.navigationView.menu.performIdentifierAction(R.id.menu_prepare_coffee, 0)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PrepareCoffeeActivity::class.java.name, intent.component!!.className)

        // the coffee menu: a header, then My Coffee; not connected, it shows the no-connection dialog
        val menu = Robolectric.buildActivity(PrepareCoffeeActivity::class.java, intent).setup().get()
        idle()
        val list = menu.findViewById<RecyclerView>(R.id.list)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assert(dialog.isShowing)
        // started(menu) is null, so the tap opened no screen.
        assertEquals(null, started(menu))
    }

    @Test
    fun directKeyDialogButtons() {
        val activity = start()
        val fragment = activity.dashboardFragment
        // a key whose recipe is a base recipe (the machine's own keys need its reply, which can't be read here)
        val key = DirectKey(200, DirectKeyType.ESPRESSO)
        // Both buttons are tried in turn, each on a dialog of its own, the negative one first.
        for (button in listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
            // The listener is built by hand around the fragment's adapter and called with a null
            // view, as a tap on the key's item would call it.
            ItemClickListener(CoffeeMenuAdapter(fragment), key, 12).onClick(null)
            idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The dialog's title names the key's recipe.
            assertEquals(app.getString(R.string.espresso), dialog.findViewById<TextView>(R.id.title)!!.text.toString())
            // With the checkbox ticked, the positive button's intent carries two_cups true.
            dialog.findViewById<CheckBox>(R.id.checkbox)!!.isChecked = true
            dialog.getButton(button).performClick()
            idle()
            assertFalse(dialog.isShowing)
            // Either button sets the view model's selected base recipe back to Uninitialized.
            withState(fragment.viewModel) { assertEquals(Uninitialized, it.selectedBaseRecipe) }
            val next = shadowOf(activity).nextStartedActivity
            if (button == DialogInterface.BUTTON_NEGATIVE) {
                // The negative button closes the dialog and opens nothing.
                assertNull(next)
            } else {
                assertEquals(BaseRecipeDetailActivity::class.java.name, next.component!!.className)
                // recipeId is read with getShortExtra, so it must be stored as a Short; an extra
                // of another type would read as the default 0.
                assertEquals(key.id, next.getShortExtra("recipeId", 0))
                assertEquals(true, next.getBooleanExtra("prepare_instantly", false))
                assertEquals(true, next.getBooleanExtra("two_cups", false))
            }
        }
    }

    @Test
    fun errorExtraShowsItsMessage() {
        // Passing error = 3 makes the start show an alert whose message is the error text
        // formatted with that code. texts walks the dialog's whole view tree to find it.
        start(MainActivity.createIntent(app, error = 3))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assert(texts(dialog.window!!.decorView).contains(app.getString(R.string.dialog_error_message, 3)))
    }
}
