/*
 * Base screen that shows one fragment under a toolbar with a tab layout. onCreate installs the
 * toolbar as the action bar with up navigation and the chosen icon, then sets the tab mode. It
 * adds the subclass's fragment only on a fresh start, so a fragment restored from saved state is
 * not replaced.
 */
package app.camera

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.google.android.material.tabs.TabLayout
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.ActivityTabsBinding

/**
 * Takes the arguments of ToolbarActivity in the same compiled default-argument form.
 * fixedTabs picks fixed or scrollable tab mode; the app bar is always shown here.
 */
abstract class TabbedActivity(option: Any? = NavigationIcon.BACK, requiresConnection: Boolean = false,
                              defaults: Int = 0
) :
    BaseActivity<ActivityTabsBinding>(ActivityTabsBinding::inflate, true, option as? ScanFilter ?: ScanFilter.ERROR,
        requiresConnection && defaults and 2 == 0) {
    private val navigationIcon = NavigationIcon.of(option, defaults)
    /**
     * Because this value is a constant true, the tabs always use fixed mode.
     */
    private val fixedTabs = true

    abstract fun createFragment(): Fragment

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        showNavigationIcon(navigationIcon)
        binding.tabLayout.tabMode = if (fixedTabs) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        if (savedInstance == null) {
            supportFragmentManager.commit {
                replace(R.id.content, createFragment(), null)
            }
        }
    }
}
