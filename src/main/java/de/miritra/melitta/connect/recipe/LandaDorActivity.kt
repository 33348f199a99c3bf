/*
 * Screen that shows LandaDorFragment for one recipe component passed in the launching intent,
 * under a fixed title.
 */
package de.miritra.melitta.connect.recipe

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import app.landador.LandaDorFragment
import app.camera.ToolbarActivity

class LandaDorActivity : ToolbarActivity() {

  override fun createFragment(): Fragment {
    // The "component" extra is required; without it the !! throws and the screen fails to build
    // its fragment.
    val component = intent.getParcelableExtra<RecipeComponent>("component")!!
    val fragment = LandaDorFragment()
    val bundle = Bundle()
    // Mavericks reads a fragment's initial arguments from the "mavericks:arg" key.
    bundle.putParcelable("mavericks:arg", component)
    fragment.arguments = bundle
    return fragment
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTitle(R.string.awp55_txt17)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // Home is reported as handled (true) without further action. Any other item returns false
      // instead of going to super.
      R.id.home -> {
        return true
      }
      else -> false
    }
  }
}
