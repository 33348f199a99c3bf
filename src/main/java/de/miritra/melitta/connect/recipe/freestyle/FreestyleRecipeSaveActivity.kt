/*
 * Screen for saving a freestyle recipe. createIntent packs an optional UUID and the recipe's
 * components, and createFragment unpacks them into one IdAndComponents argument for
 * FreestyleRecipeSaveFragment.
 */
package de.miritra.melitta.connect.recipe.freestyle

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import app.freestyle.recipe.FreestyleRecipeSaveFragment
import app.freestyle.recipe.IdAndComponents
import java.util.UUID
import app.camera.ToolbarActivity

class FreestyleRecipeSaveActivity : ToolbarActivity() {

  override fun createFragment(): Fragment {
    // Typed lookup from API 33 on; before that, a safe cast turns a missing or wrong-typed id into
    // null, meaning a new recipe.
    val id: UUID? = if (Build.VERSION.SDK_INT >= 33) {
      intent.getSerializableExtra("id", UUID::class.java)
    } else {
      intent.getSerializableExtra("id") as? UUID
    }
    // Components are required: if the extra is absent, the !! throws. An empty list passes
    // through.
    val components: ArrayList<RecipeComponent> = (if (Build.VERSION.SDK_INT >= 33) {
      intent.getParcelableArrayListExtra("components", RecipeComponent::class.java)
    } else {
      intent.getParcelableArrayListExtra<RecipeComponent>("components")
    })!!
    val fragment = FreestyleRecipeSaveFragment()
    val bundle = Bundle()
    // Stored under the key Mavericks reads initial fragment arguments from.
    bundle.putParcelable("mavericks:arg", IdAndComponents(id, components))
    fragment.arguments = bundle
    return fragment
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTitle(R.string.AWP55_txt30)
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

  companion object {
    /** Opens the save screen for the recipe [id] (null for a new one) with its [components]. */
    @JvmStatic
    fun createIntent(context: Context, id: UUID?, components: List<RecipeComponent>): Intent =
      Intent(context, FreestyleRecipeSaveActivity::class.java)
        .putExtra("id", id)
        .putParcelableArrayListExtra("components", ArrayList(components))
  }
}
