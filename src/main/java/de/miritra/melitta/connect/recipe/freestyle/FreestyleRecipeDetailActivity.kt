/*
 * Screen that shows a freestyle recipe's detail. It passes the recipe's UUID and an
 * instant-prepare flag to FreestyleRecipeDetailFragment as one serializable pair.
 */
package de.miritra.melitta.connect.recipe.freestyle

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import de.miritra.melitta.connect.R
import app.freestyle.recipe.FreestyleRecipeDetailFragment
import java.util.UUID
import app.camera.ToolbarActivity

class FreestyleRecipeDetailActivity : ToolbarActivity() {

  override fun createFragment(): Fragment {
    // API 33 added the typed lookup. Older versions use the untyped call with a safe cast, so a
    // missing or non-UUID extra yields null.
    val id: UUID? = if (Build.VERSION.SDK_INT >= 33) {
      intent.getSerializableExtra("id", UUID::class.java)
    } else {
      intent.getSerializableExtra("id") as? UUID
    }
    val prepareInstantly = intent.getBooleanExtra("prepare_instantly", false)
    val fragment = FreestyleRecipeDetailFragment()
    val bundle = Bundle()
    // Kotlin's Pair is Serializable, so it can sit in the bundle. The id inside may be null.
    bundle.putSerializable("mavericks:arg", Pair(id, prepareInstantly))
    fragment.arguments = bundle
    return fragment
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTitle(R.string.UUS147_txt09)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // Home returns true; everything else returns false.
      R.id.home -> {
        return true
      }
      else -> false
    }
  }
}
