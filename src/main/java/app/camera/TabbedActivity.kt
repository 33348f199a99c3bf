package app.camera

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.google.android.material.tabs.TabLayout
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.ActivityTabsBinding

/**
 * fixedTabs picks fixed or scrollable tab mode; the app bar is always shown here.
 */
abstract class TabbedActivity(private val fixedTabs: Boolean = true, onConnectionError: ScanFilter = ScanFilter.ERROR,
                              bindScanner: Boolean = false
) :
    BaseActivity<ActivityTabsBinding>(ActivityTabsBinding::inflate, true, onConnectionError, bindScanner) {
    abstract fun createFragment(): Fragment

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.tabLayout.tabMode = if (fixedTabs) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        // On recreation the fragment manager restores the existing fragment, so a new one is only
        // added on first creation.
        if (savedInstance == null) {
            supportFragmentManager.commit {
                replace(R.id.content, createFragment(), null)
            }
        }
    }
}
