/*
 * Drives the recipe screens in Robolectric against the app's real preferences and Room database.
 * Every test except the preparation one first stores a machine type through selectMachine. The
 * detail tests also store a row for direct key 302 through openDirectKeyScreen before the activity
 * is built. The screens load their data in the background, so settle alternates short sleeps with
 * draining the main looper, and the tests read views, dialogs, toasts and started intents only
 * after it. Nothing answers as a machine, so every action that needs one ends in a connect prompt
 * or an error.
 */
package app.recipes

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.coffeemachine.data.MachineType
import app.landador.LandaDorFragment
import app.landador.TabsPagerFragment
import app.preferences.PreferencesStore
import app.settings.AppSettingsRepositoryImpl
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.bluetooth.RecipeProcess
import de.miritra.melitta.connect.bluetooth.RecipeType
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import de.miritra.melitta.connect.persistence.AppDatabase
import de.miritra.melitta.connect.recipe.LandaDorActivity
import de.miritra.melitta.connect.recipe.RecipePagerActivity
import de.miritra.melitta.connect.recipe.base.BaseRecipeDetailActivity
import de.miritra.melitta.connect.recipe.preparation.PreparationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.UUID

/**
 * The recipe screens as the app opens them: the pager's base-recipe grid, the base-recipe detail
 * with a direct key stored on the phone (the machine's replies can't be read here), the expert
 * settings and the preparation that needs a connection.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeScreensTest {
    /**
     * The application Robolectric creates for the test. The preferences and the database are
     * opened through it, so the test and the screens work on the same files.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Default coffee and steam components with their portion set to 40. They become the cappuccino
     * stored for key 302, and the asserts compare the screen's components against copies of them.
     */
    private val coffee = RecipeComponent.default(RecipeProcess.COFFEE).copy(portion = 40)
    private val milk = RecipeComponent.default(RecipeProcess.STEAM).copy(portion = 40)

    /** Lets the app's background work and the main looper run: a while, or until [done] holds (at most 6 s). */
    private fun settle(done: (() -> Boolean)? = null) {
        // Without a condition it runs 15 rounds of 50 ms, about 0.75 s. With one it runs up to 120
        // rounds, 6 s, and returns after the first round in which done holds. It never fails on
        // its own: a condition still false at the end only shows in the asserts that follow.
        for (i in 0 until (if (done == null) 15 else 120)) {
            Thread.sleep(50)
            // Sleeping lets work on other threads finish, and idling then runs whatever that work
            // posted to the main looper, which otherwise stays queued.
            shadowOf(Looper.getMainLooper()).idle()
            if (done?.invoke() == true) return
        }
    }

    private fun selectMachine(type: MachineType) {
        // Mode 0 is private. The name is the package's default preferences file, the same one
        // MainActivityTest seeds directly, so the screens see the saved machine.
        val prefs = context.getSharedPreferences(context.packageName + "_preferences", 0)
        // blockingAwait returns only once the machine is stored, so the screen built next already
        // finds it. Each call stores a fresh random id together with the type's name.
        AppSettingsRepositoryImpl(PreferencesStore(prefs))
            .saveMachine(CoffeeMachine(UUID.randomUUID(), type.name, "", type)).blockingAwait()
    }

    /**
     * The screens put their fragment into R.id.content, and the !! fails the test at once if none
     * is attached yet.
     */
    private fun fragmentOf(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentById(R.id.content)!!

    /** Opens the detail of direct key 302, whose cappuccino is stored in the database. */
    private fun openDirectKey(): Pair<BaseRecipeDetailActivity, RecipeDetailFragment> =
        openDirectKeyScreen().get().let { it to fragmentOf(it) as RecipeDetailFragment }

    /**
     * Seeds first and builds afterwards: the machine type, then the row for key 302. That row goes
     * through a database opened under the name the screens also use, as the read-back in the save
     * test shows, and it is closed again before the activity opens its own. setup takes the
     * activity through create, start and resume, and settle lets its loading finish. The
     * controller is returned so a test can recreate the screen.
     */
    private fun openDirectKeyScreen(): ActivityController<BaseRecipeDetailActivity> {
        selectMachine(MachineType.BARISTA_TS)
        // allowMainThreadQueries is needed because the test runs on Robolectric's main thread,
        // where Room otherwise refuses to run queries.
        val db = Room.databaseBuilder(context, AppDatabase::class.java, "melitta").allowMainThreadQueries().build()
        db.recipeDao().insert(CustomRecipe(302, RecipeType.CAPPUCCINO, coffee, milk, 1L)).blockingAwait()
        db.close()
        val intent = BaseRecipeDetailActivity.createRecipeIntent(context, 302, true, false)
        val controller = Robolectric.buildActivity(BaseRecipeDetailActivity::class.java, intent).setup()
        settle()
        return controller
    }

    @Test
    fun gridListsTheRecipesOfTheMachineType() {
        // BARISTA_T and BARISTA_TS expect 21 and 24 base recipes. Each round saves its type over
        // the previous one and builds a fresh pager, so BARISTA_TS stays selected for the part
        // after the loop.
        for ((type, count) in listOf(MachineType.BARISTA_T to 21, MachineType.BARISTA_TS to 24)) {
            selectMachine(type)
            val activity = Robolectric.buildActivity(RecipePagerActivity::class.java).setup().get()
            settle()
            val pages = (fragmentOf(activity) as TabsPagerFragment).childFragmentManager.fragments
            val tabs = (fragmentOf(activity) as TabsPagerFragment).binding.pager.adapter!!
            // The pager must have exactly two tabs, compared by their titles in order.
            assertEquals(listOf(R.string.tab_recipes, R.string.tab_freestyle).map(context::getString), (0 until tabs.count).map(tabs::getPageTitle))
            // single() fails unless exactly one child fragment is the recipe grid. Its list is
            // cast to RecyclerView to read the adapter's item count.
            val grid = pages.filterIsInstance<RecipeListFragment>().single().list as RecyclerView
            // The type's name is the assert message, so a failure tells which machine's count was
            // off.
            assertEquals(type.name, count, grid.adapter!!.itemCount)
        }
        // Not connected, a tap asks to connect first instead of opening the detail.
        val activity = Robolectric.buildActivity(RecipePagerActivity::class.java).setup().get()
        settle()
        val grid = (fragmentOf(activity) as TabsPagerFragment).childFragmentManager.fragments
            .filterIsInstance<RecipeListFragment>().single().list
        // Position 0 has a view holder because setup and settle laid the list out, and clicking
        // its item view is the user's tap.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Waits up to 6 s for a dialog, since the tap's connection check may finish after
        // background work.
        settle { ShadowDialog.getLatestDialog() != null }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // A null nextStartedActivity shows that the tap launched no screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun preparationAsksBeforeCancelling() {
        // The preparation screen is started directly with only its image extra, and no connection
        // stands behind it.
        val intent = Intent(context, PreparationActivity::class.java).putExtra("image", R.drawable.freestyle_double_cup)
        val activity = Robolectric.buildActivity(PreparationActivity::class.java, intent).setup().get()
        settle()
        // Back goes through the dispatcher, as the system button does. The screen answers with an
        // alert and does not finish.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun componentChangeUpdatesTheTotalAndItsColour() {
        val (_, fragment) = openDirectKey()
        val text = fragment.binding.totalText
        // Both stored components have portion 40, and the screen shows their sum against the limit
        // as 400 of 440 ml.
        assertEquals("Total: 400 of 440 ml", text.text.toString())
        val seekBar = fragment.binding.component1.quantitySeekBar
        // Besides setting the progress, the listener is called by hand with fromUser true, as a
        // drag would call it.
        seekBar.progress = 48
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 48, true)
        // Progress 48 on the first component brings the total to 440 ml, equal to the limit, and
        // the text already takes the over-limit colour. So reaching the limit counts as going over
        // it.
        assertEquals("Total: 440 of 440 ml", text.text.toString())
        assertEquals(ContextCompat.getColor(context, R.color.total_over_limit), text.currentTextColor)
        // Only the listener gets 47 here; the bar's own progress stays 48. The colour then turns
        // back to the within-limit one, so it follows the listener's value.
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 47, true)
        assertEquals(ContextCompat.getColor(context, R.color.total_within_limit), text.currentTextColor)
    }

    @Test
    fun leaveDialogOnlyAfterAChange() {
        val (activity, fragment) = openDirectKey()
        // Nothing has changed yet, so back finishes the screen without asking.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)

        // A second detail screen over the same key; the first one is finishing and is not used
        // again.
        val (changed, changedFragment) = openDirectKey()
        val seekBar = changedFragment.binding.component2.quantitySeekBar
        // Moving the second component to 30 is enough to count as a change.
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 30, true)
        changed.onBackPressedDispatcher.onBackPressed()
        // With a change, back keeps the screen open and shows the alert instead.
        assertFalse(changed.isFinishing)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // The positive button saves the recipe on the machine, the negative one leaves without saving.
        assertEquals(listOf("Save", "Leave without saving"),
            listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).map { dialog.getButton(it).text.toString() })
    }

    @Test
    fun prepareWithoutConnectionShowsTheError() {
        val (activity, fragment) = openDirectKey()
        // The action button tries to prepare. With no machine connected, it must end in the
        // generic Bluetooth error toast.
        fragment.binding.actionButton.performClick()
        // The toast may come after background work, so this waits up to 6 s for any toast.
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.generic_bluetooth_error_message), ShadowToast.getTextOfLatestToast())
        // generateSequence pops started intents until none is left, so every screen started so far
        // is checked, not only the latest.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }
        assertFalse(started.any { it == PreparationActivity::class.java.name })
    }

    @Test
    fun prepareAfterAChangeOffersToSaveItAsTheKeysRecipe() {
        val (_, fragment) = openDirectKey()
        val seekBar = fragment.binding.component1.quantitySeekBar
        // The changed first component makes the action button ask first instead of preparing.
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 30, true)
        fragment.binding.actionButton.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The positive button saves the changed recipe for the key, and settle lets the write
        // finish before the database is opened again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val db = Room.databaseBuilder(context, AppDatabase::class.java, "melitta").allowMainThreadQueries().build()
        // The row for 302 now holds the first component with portion 30, and otherwise equal to
        // the default coffee component.
        assertEquals(coffee.copy(portion = 30), db.recipeDao().getRecipe(302).blockingGet().component1)
        db.close()
    }

    @Test
    fun directKeyOffersTheRelatedRecipesWithItsTypeSelected() {
        val (_, fragment) = openDirectKey()
        // The adapter's current list holds the chips the user sees. There must be more than one
        // related recipe, and only the stored type, cappuccino, may be marked selected.
        val chips = (fragment.list.adapter as RecipeAdapter).currentList
        assertTrue(chips.size > 1)
        assertEquals(listOf(RecipeType.CAPPUCCINO), chips.filter { it.selected }.map { it.data.type })
    }

    @Test
    fun changedComponentsSurviveRecreation() {
        val screen = openDirectKeyScreen()
        val seekBar = (fragmentOf(screen.get()) as RecipeDetailFragment).binding.component2.quantitySeekBar
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 30, true)
        // recreate destroys the activity and builds a new one with its saved state, as a
        // configuration change does. The fragment is looked up again because the old reference
        // belongs to the destroyed activity.
        screen.recreate()
        settle()
        val fragment = fragmentOf(screen.get()) as RecipeDetailFragment
        // The changed second component and the recipe type survive the rebuild, even though
        // nothing was saved and the stored row still has portion 40.
        assertEquals(milk.copy(portion = 30), fragment.component2)
        assertEquals(RecipeType.CAPPUCCINO, fragment.recipeType)
    }

    @Test
    fun favouriteStarIsSavedAndRemoved() {
        selectMachine(MachineType.BARISTA_T)
        val intent = BaseRecipeDetailActivity.createRecipeIntent(context, 200, false, false)
        val activity = Robolectric.buildActivity(BaseRecipeDetailActivity::class.java, intent).setup().get()
        settle()
        val star = (fragmentOf(activity) as RecipeDetailFragment).binding.imageButton
        assertFalse(star.isActivated)
        // Each click is followed by settle, because the star's activated state changes only after
        // the favourite is saved or removed in the background.
        star.performClick(); settle()
        assertTrue(star.isActivated)
        star.performClick(); settle()
        assertFalse(star.isActivated)
    }

    @Test
    fun expertSettingsHandBackTheChangedComponent() {
        val (activity, fragment) = openDirectKey()
        // Tapping the first component's container starts the expert settings for a result.
        // Robolectric records that request instead of opening the screen.
        fragment.binding.component1.container.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LandaDorActivity::class.java.name, started.intent.component!!.className)

        // So the expert screen is built by hand from the recorded intent.
        val expert = Robolectric.buildActivity(LandaDorActivity::class.java, started.intent).setup().get()
        settle()
        val expertBinding = (fragmentOf(expert) as LandaDorFragment).binding
        // With the intensity bar at 4, OK sets RESULT_OK and a result intent on the expert screen.
        expertBinding.seekbarIntensity.progress = 4
        expertBinding.actionOk.performClick()
        val result = shadowOf(expert).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(expert).resultCode)

        // receiveResult hands that result back to the detail screen, as the system does once the
        // expert screen finishes, and settle lets the screen apply it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
        settle()
        assertNotEquals(coffee, fragment.component1)
        // The new intensity's ordinal equals the bar's progress, 4, while the portion keeps the
        // stored 40, so only the edited setting changed.
        assertEquals(4, fragment.component1!!.intensity.ordinal)
        assertEquals(coffee.portion, fragment.component1!!.portion)
    }
}
