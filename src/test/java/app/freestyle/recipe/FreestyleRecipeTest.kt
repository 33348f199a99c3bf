/*
 * Exercises freestyle recipes under Robolectric: the recipe pager's list, the editor opened from a
 * row, and the save screen reached through the editor's leave dialog. Each activity is built by
 * hand from the intent its predecessor recorded in its shadow. Results are carried back with
 * receiveResult. Dialog buttons go through press, which idles the main looper so their handlers
 * run. The tests expect row 0 of the list to start a new recipe and each saved recipe to add a row
 * after it. Stored state is checked by counting rows in the app's own database.
 */
package app.freestyle.recipe

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.camera.ComponentContainer
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.core.App
import de.miritra.melitta.connect.recipe.RecipePagerActivity
import de.miritra.melitta.connect.recipe.freestyle.FreestyleRecipeDetailActivity
import de.miritra.melitta.connect.recipe.freestyle.FreestyleRecipeSaveActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The freestyle recipes from the recipe pager as the program opens it: list, editor, save screen. */
@RunWith(RobolectricTestRunner::class)
class FreestyleRecipeTest {

    /**
     * Every wait here passes a limit of 5000 to the shared testing.waitFor helper.
     */
    private fun waitFor(condition: () -> Boolean) = testing.waitFor(5000, condition = condition)

    /**
     * Flattens the fragment tree depth first: each list is followed by the child fragments of its
     * members, recursively.
     */
    private fun all(fs: List<Fragment>): List<Fragment> = fs + fs.flatMap { all(it.childFragmentManager.fragments) }

    /**
     * Waits until an F anywhere in the tree has a view, so its binding is usable, then returns the
     * first F found. Any further F is ignored.
     */
    private inline fun <reified F : Fragment> FragmentActivity.find(): F {
        waitFor { all(supportFragmentManager.fragments).any { it is F && it.view != null } }
        return all(supportFragmentManager.fragments).first { it is F } as F
    }

    /**
     * Counts a table's rows with raw SQL on the database the app's own component provides, so the
     * checks see what was actually stored. The table name is pasted into the statement, and only
     * constant names are passed.
     */
    private fun count(table: String): Long {
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as ComponentContainer
        return component.appDatabaseProvider.get().openHelper.readableDatabase.compileStatement("SELECT COUNT(*) FROM $table").simpleQueryForLong()
    }

    /** The pager's freestyle tab, its rows laid out once [rows] are listed. */
    private fun openList(rows: Int = 1): Pair<RecipePagerActivity, FreestyleRecipeListFragment> {
        val pager = Robolectric.buildActivity(RecipePagerActivity::class.java).setup().get()
        val list = pager.find<FreestyleRecipeListFragment>()
        // The list must hold exactly rows entries before it is laid out.
        waitFor { list.adapter.itemCount == rows }
        // A measure spec of 0 is UNSPECIFIED with size 0. The layout that follows gives the list a
        // 1000x2000 box, so the listed rows get view holders.
        list.list.measure(0, 0)
        list.list.layout(0, 0, 1000, 2000)
        return pager to list
    }

    private fun openRow(pager: RecipePagerActivity, list: FreestyleRecipeListFragment, row: Int): FreestyleRecipeDetailActivity {
        // The click only records an activity start in the pager's shadow. The editor is then built
        // from that recorded intent.
        list.list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val intent = shadowOf(pager).nextStartedActivity
        return Robolectric.buildActivity(FreestyleRecipeDetailActivity::class.java, intent).setup().get()
    }

    private fun addComponent(editor: FreestyleRecipeDetailFragment, radio: Int) {
        editor.binding.addComponentButton.performClick()
        // The checked radio button chooses the component type in the add dialog.
        ShadowDialog.getLatestDialog().findViewById<RadioButton>(radio)!!.isChecked = true
        press(DialogInterface.BUTTON_POSITIVE)
    }

    /** Presses a button of the latest dialog; its handler runs on the main looper. */
    private fun press(which: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        (if (dialog is android.app.AlertDialog) dialog.getButton(which) else (dialog as androidx.appcompat.app.AlertDialog).getButton(which)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the android.R.id.message text of the latest dialog. It fails if that dialog has no
     * message view.
     */
    private fun latestMessage() = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** A new recipe with one coffee component, left through the save-changes dialog into the save screen. */
    private fun openSaveScreen(): Triple<FreestyleRecipeDetailActivity, Intent, FreestyleRecipeSaveActivity> {
        val (pager, list) = openList()
        val editor = openRow(pager, list, 0)
        addComponent(editor.find(), R.id.coffeeRadioButton)
        // The component just added counts as a change, so going back is expected to show the
        // exit_message dialog.
        editor.onBackPressedDispatcher.onBackPressed()
        assertEquals(editor.getString(R.string.exit_message), latestMessage())
        press(DialogInterface.BUTTON_POSITIVE)
        // The editor starts the save screen for a result. The intent is kept so that the save
        // screen's result can later be delivered back to the editor.
        val intent = shadowOf(editor).nextStartedActivityForResult.intent
        return Triple(editor, intent, Robolectric.buildActivity(FreestyleRecipeSaveActivity::class.java, intent).setup().get())
    }

    @Test
    fun recipeMadeInEditorIsSavedWithNameAndPictureAndListedWithThumbnail() {
        val (editor, saveIntent, save) = openSaveScreen()
        val fragment = save.find<FreestyleRecipeSaveFragment>()
        // The camera writes its picture into the file the screen hands it.
        fragment.binding.camera.performClick()
        val camera = shadowOf(save).nextStartedActivityForResult.intent
        // Maps the jpg extension to image/jpeg in the shadow MimeTypeMap, so a lookup by that
        // extension answers.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        // Writes a real 4x4 JPEG into the file the fragment handed to the camera, as the camera
        // app would, before the result arrives.
        fragment.cameraFile!!.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // RESULT_OK arrives with an empty Intent: the picture is in the file, not in the result.
        shadowOf(save).receiveResult(camera, Activity.RESULT_OK, Intent())
        waitFor { fragment.binding.image.visibility == View.VISIBLE }
        fragment.binding.name.setText("Morning")
        fragment.binding.favorite.isChecked = true
        shadowOf(save).clickMenuItem(R.id.save)
        waitFor { save.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(save).resultCode)
        // The editor reloads the recipe by the id handed back.
        shadowOf(editor).receiveResult(saveIntent, Activity.RESULT_OK, shadowOf(save).resultIntent)
        waitFor { editor.title == "Morning" }

        // After the save, the reopened pager is expected to list two rows.
        val (_, list) = openList(rows = 2)
        // Index 1 is the recipe just saved, because row 0 stays the new-recipe row.
        val recipe = (list.adapter as RecipeListAdapter).currentList[1]!!
        assertEquals("Morning", recipe.name)
        // The stored image path must point to a file that exists on disk.
        assertTrue(File(recipe.image!!.path!!).exists())
        // The checked favourite box must leave exactly one Favorite row.
        assertEquals(1L, count("Favorite"))
    }

    @Test
    fun blankNameIsRefused() {
        val (_, _, save) = openSaveScreen()
        val fragment = save.find<FreestyleRecipeSaveFragment>()
        // A name of only spaces counts as blank.
        fragment.binding.name.setText("   ")
        shadowOf(save).clickMenuItem(R.id.save)
        shadowOf(Looper.getMainLooper()).idle()
        // The refused save keeps the screen open and writes no FreestyleRecipe row.
        assertFalse(save.isFinishing)
        assertEquals(0L, count("FreestyleRecipe"))
    }

    @Test
    fun addButtonHidesAtThreeComponents() {
        val (pager, list) = openList()
        val editor = openRow(pager, list, 0).find<FreestyleRecipeDetailFragment>()
        addComponent(editor, R.id.coffeeRadioButton)
        addComponent(editor, R.id.milkRadioButton)
        // After two components the add button is still visible.
        assertEquals(View.VISIBLE, editor.binding.addComponentButton.visibility)
        addComponent(editor, R.id.waterRadioButton)
        // The third component hides the button as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, editor.binding.addComponentButton.visibility)
        // Every component's seek bar must have been laid out with a height above zero.
        assertTrue(editor.componentViews.all { it.seekBar.height > 0 })
    }

    @Test
    fun recipeIsDeletedWithItsFavourite() {
        val (_, _, save) = openSaveScreen()
        val saveFragment = save.find<FreestyleRecipeSaveFragment>()
        saveFragment.binding.name.setText("Evening")
        saveFragment.binding.favorite.isChecked = true
        shadowOf(save).clickMenuItem(R.id.save)
        // The wait holds until the screen has finished and the favourite row exists, so the pager
        // below sees both.
        waitFor { save.isFinishing && count("Favorite") == 1L }

        val (pager, list) = openList(rows = 2)
        // Row 1 is the recipe saved above.
        val recipe = openRow(pager, list, 1)
        val fragment = recipe.find<FreestyleRecipeDetailFragment>()
        // The favourite button turns activated once the saved recipe and its favourite have
        // loaded.
        waitFor { fragment.binding.favoriteButton.isActivated }
        // Clicking the saved-recipe view brings up a confirmation, which the positive button
        // accepts.
        fragment.binding.savedRecipeView.performClick()
        press(DialogInterface.BUTTON_POSITIVE)
        waitFor { recipe.isFinishing }
        assertEquals(0L, count("FreestyleRecipe"))
        // Both tables end empty, so deleting the recipe also removes its favourite.
        assertEquals(0L, count("Favorite"))
    }

    @Test
    fun leavingAsksToSaveOnlyAfterAChange() {
        val (pager, list) = openList()
        val unchanged = openRow(pager, list, 0)
        // With no change, back finishes the editor at once without a dialog.
        unchanged.onBackPressedDispatcher.onBackPressed()
        assertTrue(unchanged.isFinishing)

        val changed = openRow(pager, list, 0)
        addComponent(changed.find(), R.id.waterRadioButton)
        changed.onBackPressedDispatcher.onBackPressed()
        assertFalse(changed.isFinishing)
        assertEquals(changed.getString(R.string.exit_message), latestMessage())
        // The positive button opens the save screen, the negative one leaves without saving.
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // The expected labels are "Save" on the positive button and "Leave without saving" on the
        // negative one.
        assertEquals(listOf("Save", "Leave without saving"),
            listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).map { dialog.getButton(it).text.toString() })
        press(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(changed.isFinishing)
    }

    @Test
    fun prepareWithNoComponentsShowsTheErrorDialog() {
        val (pager, list) = openList()
        val editor = openRow(pager, list, 0)
        editor.find<FreestyleRecipeDetailFragment>().binding.prepareButton.performClick()
        // A recipe with no components shows freestyle_recipe_no_components, and no preparation
        // activity is started.
        assertEquals(editor.getString(R.string.freestyle_recipe_no_components), latestMessage())
        assertNull(shadowOf(editor).nextStartedActivity)
    }
}
