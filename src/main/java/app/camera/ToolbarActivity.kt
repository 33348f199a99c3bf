package app.camera

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.ActivityToolbarBinding

/**
 * When showAppBar is false the app bar is hidden and no support action bar is set.
 */
abstract class ToolbarActivity(private val showAppBar: Boolean = true, onConnectionError: ScanFilter = ScanFilter.ERROR,
                               bindScanner: Boolean = false
) :
    BaseActivity<ActivityToolbarBinding>(ActivityToolbarBinding::inflate, showAppBar, onConnectionError, bindScanner) {
    abstract fun createFragment(): Fragment

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        if (showAppBar) {
            setSupportActionBar(binding.toolbar.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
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
