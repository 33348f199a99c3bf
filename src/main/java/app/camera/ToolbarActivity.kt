package app.camera

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.ActivityToolbarBinding

/**
 * The screens call the compiled default-argument form: [option] is the navigation icon, or the
 * ScanFilter of a screen that handles connection errors itself; [defaults] marks the arguments left
 * at their defaults (bit 0 the icon, bit 1 requiresConnection).
 * When showAppBar is false the app bar is hidden and no support action bar is set.
 */
abstract class ToolbarActivity(option: Any? = NavigationIcon.BACK, requiresConnection: Boolean = false,
                               defaults: Int = 0
) :
    BaseActivity<ActivityToolbarBinding>(ActivityToolbarBinding::inflate, true, option as? ScanFilter ?: ScanFilter.ERROR,
        requiresConnection && defaults and 2 == 0) {
    private val navigationIcon = NavigationIcon.of(option, defaults)

    /**
     * A screen without a navigation icon has no app bar.
     */
    private val showAppBar = navigationIcon != null

    abstract fun createFragment(): Fragment

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        if (showAppBar) {
            setSupportActionBar(binding.toolbar.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            showNavigationIcon(navigationIcon)
        } else {
            binding.appBarLayout.visibility = View.GONE
        }
        // Skipped after recreation so the restored fragment is not replaced by a duplicate.
        if (savedInstance == null) {
            supportFragmentManager.commit {
                replace(R.id.content, createFragment(), null)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes the activity instead of navigating to a parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
