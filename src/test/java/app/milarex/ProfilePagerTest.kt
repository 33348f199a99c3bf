/*
 * Tests the profile pager reached from the coffee menu and the manage-profiles screen, using the
 * app's own dependency component. openPagerFromMyCoffee saves a BARISTA_TS machine, switches the
 * adapter on and asks the Bluetooth repository to connect. It then taps row 1 of the coffee menu
 * and follows the recorded intent into the pager. Several tests call a screen's render or click
 * handler directly with hand-built states and profile items instead of waiting for machine
 * replies. Dialogs are answered through press, which idles the main looper afterwards.
 */
package app.milarex

import testing.waitFor
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.camera.ComponentContainer
import app.coffee.menu.PrepareCoffeeFragment
import app.coffeemachine.data.MachineType
import app.ralvitec.SettingsStateHandler
import app.settings.AppSettingsRepositoryImpl
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import de.miritra.melitta.connect.core.App
import de.miritra.melitta.connect.databinding.MyCoffeeHeaderBinding
import de.miritra.melitta.connect.databinding.MyCoffeeRecipeBinding
import de.miritra.melitta.connect.milarex.ManageProfilesActivity
import de.miritra.melitta.connect.milarex.MilaRexPagerActivity
import de.miritra.melitta.connect.prepare.PrepareCoffeeActivity
import de.miritra.melitta.connect.recipe.base.BaseRecipeDetailActivity
import de.miritra.utils.binding.BindingViewHolder
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The profile pager as My Coffee opens it, with the machine connected. */
@RunWith(RobolectricTestRunner::class)
class ProfilePagerTest {

    /**
     * Unlike a tree walk, this only looks at the activity's top-level fragments. It waits until an
     * F there has a view.
     */
    private inline fun <reified F : Fragment> FragmentActivity.find(): F {
        waitFor { supportFragmentManager.fragments.any { it is F && it.view != null } }
        return supportFragmentManager.fragments.first { it is F } as F
    }

    /**
     * The getter casts the application's generated component each time it is read.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as App).generatedComponent() as ComponentContainer

    /** My Coffee tapped with the machine connected opens the pager. */
    private fun openPagerFromMyCoffee(): MilaRexPagerActivity {
        component.appSettingsRepositoryProvider.get()
            .saveMachine(CoffeeMachine(UUID.randomUUID(), "Barista TS", "ts.png", MachineType.BARISTA_TS)).blockingAwait()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // test() subscribes to the connect call so it starts. The returned test observer is not
        // checked.
        component.bluetoothRepositoryProvider.get().connectAndKeepAlive("00:11:22:33:44:55").test()

        val menu = Robolectric.buildActivity(PrepareCoffeeActivity::class.java).setup().get()
        val list = menu.find<PrepareCoffeeFragment>().list
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Row 1 of the laid-out coffee menu is the entry that opens the pager.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The start may be recorded later than the click, so the test waits for it before taking
        // the intent.
        waitFor { shadowOf(menu).peekNextStartedActivity() != null }
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(MilaRexPagerActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MilaRexPagerActivity::class.java, intent).setup().get()
    }

    @Test
    fun pagerShowsTheErrorAndClosesWhenTheMachineGivesNoProfiles() {
        val pager = openPagerFromMyCoffee()
        val fragment = pager.find<MilaRexPagerFragment>()
        // 0 is View.VISIBLE: the error view shows as soon as the pager fragment has a view.
        assertEquals(0, fragment.binding.error.visibility)
        waitFor { pager.isFinishing }
        // The pager then finishes with the setting_failed toast.
        assertEquals(pager.getString(R.string.setting_failed), ShadowToast.getTextOfLatestToast())
    }

    private fun press(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMachinesProfileAloneGetsItsPageAndTheAlertUntilOkIsPressed() {
        val pager = openPagerFromMyCoffee()
        val fragment = pager.find<MilaRexPagerFragment>()
        // The handler is built with 11 and the fragment and is then called like a function on each
        // state.
        val render = SettingsStateHandler(11, fragment)
        val machine = listOf(ProfileItem(0, "Machine", true, true, null))
        // One profile, the machine's own, with Success(true) as the second value. This state gives
        // one page and no alert.
        render(MilaRexPagerState(Success(machine), Success(true)))
        assertEquals(1, fragment.binding.viewPager.adapter!!.count)
        assertNull(ShadowDialog.getLatestDialog())

        // The same profile with Success(false) shows the alert, whose neutral button opens
        // ManageProfilesActivity.
        render(MilaRexPagerState(Success(machine), Success(false)))
        press(DialogInterface.BUTTON_NEUTRAL)
        assertEquals(ManageProfilesActivity::class.java.name, shadowOf(pager).nextStartedActivity.component!!.className)
        // The state is rendered again to bring the alert back. Its positive button is expected to
        // store profileActiveAlertShown, and the wait holds until that reads true.
        render(MilaRexPagerState(Success(machine), Success(false)))
        press(DialogInterface.BUTTON_POSITIVE)
        val shown = (component.appSettingsRepositoryProvider.get() as AppSettingsRepositoryImpl).profileActiveAlertShown
        waitFor { shown.get() }
    }

    /**
     * Returns the binding of the view holder at row. The cast fails if the holder there is not a
     * BindingViewHolder.
     */
    private fun binding(page: MilaRexFragment, row: Int) = (page.list.findViewHolderForAdapterPosition(row) as BindingViewHolder<*>).binding

    @Test
    fun pageOfTheMachinesProfileOpensAKeysRecipeAndManageProfilesFromItsHeader() {
        component.appSettingsRepositoryProvider.get()
            .saveMachine(CoffeeMachine(UUID.randomUUID(), "Barista T", "t.png", MachineType.BARISTA_T)).blockingAwait()
        val host = Robolectric.buildActivity(ManageProfilesActivity::class.java).setup().get()
        // The page reads its argument from the "mavericks:arg" key, here the short 0.
        val page = MilaRexFragment().apply { arguments = Bundle().apply { putShort("mavericks:arg", 0) } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The page is expected to hold seven rows before it is laid out.
        waitFor { page.adapter.itemCount == 7 }
        page.list.measure(0, 0)
        // A 4000-pixel-tall box lets all seven rows get view holders.
        page.list.layout(0, 0, 1000, 4000)

        (binding(page, 2) as MyCoffeeRecipeBinding).container.performClick()
        // The click on row 2's recipe container is expected to start the recipe detail with
        // recipeId 303 and directKey true.
        val recipe = shadowOf(host).nextStartedActivity
        assertEquals(BaseRecipeDetailActivity::class.java.name, recipe.component!!.className)
        assertEquals(303.toShort(), recipe.getShortExtra("recipeId", 0))
        assertTrue(recipe.getBooleanExtra("directKey", false))

        (binding(page, 0) as MyCoffeeHeaderBinding).editButton.performClick()
        // The header's edit button at row 0 opens the manage-profiles screen again.
        assertEquals(ManageProfilesActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun switchingAnActiveProfileOffAsksFirstAndSwitchingOneOnDoesNot() {
        val fragment = Robolectric.buildActivity(ManageProfilesActivity::class.java).setup().get().find<ManageProfilesFragment>()
        // Reads the view model's current toggle value through withState.
        val toggle = { withState(fragment.viewModel) { it.toggle } }
        // The test treats Anna's item as an active profile, so the handler asks first and toggles
        // nothing until the answer.
        ManageProfilesHandler(fragment, 0)(ProfileItem(3, "Anna", true, false, null))
        assertEquals(Uninitialized, toggle())
        // The dialog's profileName view shows the profile being switched.
        assertEquals("Anna", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.profileName).text)
        press(DialogInterface.BUTTON_POSITIVE)
        // After the positive button the toggle leaves Uninitialized.
        waitFor { toggle() != Uninitialized }

        // Resets the recorded dialogs so that the null check below only sees a dialog opened for
        // Ben.
        ShadowDialog.reset()
        ManageProfilesHandler(fragment, 0)(ProfileItem(4, "Ben", false, false, null))
        assertNull(ShadowDialog.getLatestDialog())
    }
}
