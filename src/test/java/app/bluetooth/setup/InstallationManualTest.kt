/*
 * Checks the installation-manual pager. Next steps through every page and finishes the activity
 * from the last page, where skip is invisible, and skip finishes it from the first page. open()
 * waits for the pager's adapter before the tests read its page count.
 */
package app.bluetooth.setup

import android.os.Looper
import android.view.View
import de.miritra.melitta.connect.databinding.FragmentInstallationManualBinding
import de.miritra.melitta.connect.setup.InstallationManualActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstallationManualTest {
    private fun open(): Pair<InstallationManualActivity, FragmentInstallationManualBinding> {
        val activity = Robolectric.buildActivity(InstallationManualActivity::class.java).setup().get()
        // Binds the fragment layout to the pager's parent view, which the test takes as the
        // layout's root.
        val binding = FragmentInstallationManualBinding.bind(activity.findViewById<View>(de.miritra.melitta.connect.R.id.pager).parent as View)
        // Up to 100 rounds of 20 ms, about 2 s. Rounds do nothing once the adapter is set. If it
        // never is, the tests fail at adapter!!.
        repeat(100) { if (binding.pager.adapter == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        return activity to binding
    }

    @Test
    fun nextWalksThePagesAndFinishesOnTheLastWhereSkipIsHidden() {
        val (activity, binding) = open()
        val pages = binding.pager.adapter!!.count
        assertTrue(pages > 1)
        // pages - 1 clicks move from index 0 to the last index. For example, 4 pages take 3 clicks
        // to reach item 3.
        repeat(pages - 1) { binding.next.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(pages - 1, binding.pager.currentItem)
        assertEquals(View.INVISIBLE, binding.skip.visibility)
        assertFalse(activity.isFinishing)
        binding.next.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun skipFinishesOnTheFirstPage() {
        val (activity, binding) = open()
        assertEquals(View.VISIBLE, binding.skip.visibility)
        binding.skip.performClick()
        assertTrue(activity.isFinishing)
    }
}
