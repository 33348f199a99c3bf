/*
 * Shows the tutorial list by letting ToolbarActivity host a TutorialListFragment, and sets the
 * screen title to the tutorials string.
 */
package de.miritra.melitta.connect.tutorial

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.camera.ToolbarActivity
import app.tutorial.dao.TutorialListFragment
import de.miritra.melitta.connect.R

/**
 * The tutorials list, opened from the dashboard's Tutorials row.
 */
class TutorialListActivity : ToolbarActivity() {

    override fun createFragment(): Fragment = TutorialListFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.tutorials)
    }
}
