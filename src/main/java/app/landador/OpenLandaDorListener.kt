/*
 * Opens LandaDorActivity for one recipe component when its view is clicked. The portion currently
 * shown on the quantity seek bar is copied into the component first. The edited component comes
 * back through the launcher's result under the "component" key.
 */
package app.landador

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import de.miritra.melitta.connect.databinding.RecipeComponentBinding
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.recipe.LandaDorActivity

class OpenLandaDorListener(
  private val component: RecipeComponent,
  private val binding: RecipeComponentBinding,
  private val fragment: Fragment,
  private val landaDorLauncher: ActivityResultLauncher<Intent>
) : View.OnClickListener {

  override fun onClick(v: View) {
    // The seek bar's progress is stored as the portion, so the activity receives the value on
    // screen, not the one held since construction.
    val component = this.component.copy(portion = binding.quantitySeekBar.progress.toByte())
    val intent = Intent(fragment.requireContext(), LandaDorActivity::class.java)
    intent.putExtra("component", component)
    landaDorLauncher.launch(intent)
  }
}
