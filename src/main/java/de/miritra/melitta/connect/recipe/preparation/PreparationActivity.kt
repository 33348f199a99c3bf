/*
 * Screen that hosts the preparation step in PreparationFragment, with a close navigation icon. It
 * forwards an image resource and a two-cups flag from its intent.
 */
package de.miritra.melitta.connect.recipe.preparation

import android.os.Bundle
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import de.miritra.melitta.connect.R
import app.preparation.PreparationFragment
import app.camera.NavigationIcon
import app.camera.ToolbarActivity

class PreparationActivity : ToolbarActivity(NavigationIcon.CLOSE, true) {

  override fun createFragment(): Fragment {
    // Falls back to the freestyle double-cup drawable when the launcher sends no image.
    val image = intent.getIntExtra("image", R.drawable.freestyle_double_cup)
    val twoCups = intent.getBooleanExtra("two_cups", false)
    val fragment = PreparationFragment()
    // Builds the argument bundle from key/value pairs
    fragment.arguments = bundleOf("mavericks:arg" to image, "two_cups" to twoCups)
    return fragment
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTitle(R.string.MT2070NDEF_txt06)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // Home returns true; other items return false.
      R.id.home -> {
        return true
      }
      else -> false
    }
  }
}
