/*
 * Screen that shows a base recipe's detail in RecipeDetailFragment. createRecipeIntent writes four
 * extras, and createFragment reads them back into a parameter object under the Mavericks argument
 * key. The activity is built with a close navigation icon.
 */
package de.miritra.melitta.connect.recipe.base

import de.miritra.melitta.connect.R
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.recipes.RecipeDetailFragment
import app.recipes.BaseRecipeParams as RecipeParams
import android.content.Context
import android.content.Intent
import app.camera.NavigationIcon
import app.camera.ToolbarActivity

class BaseRecipeDetailActivity : ToolbarActivity(NavigationIcon.CLOSE, true) {

  override fun createFragment(): Fragment {
    // Defaults to recipe id 0 when the extra is absent.
    val recipeId = intent.getShortExtra("recipeId", 0)
    val directKey = intent.getBooleanExtra("directKey", false)
    val prepareInstantly = intent.getBooleanExtra("prepare_instantly", false)
    val twoCups = intent.getBooleanExtra("two_cups", false)
    val fragment = RecipeDetailFragment()
    // The short id is widened to Int, so an extra of 5 becomes 5. Its sign is kept.
    val params = RecipeParams(directKey, recipeId.toInt(), prepareInstantly, twoCups)
    val bundle = Bundle()
    // Handed to the fragment under the key Mavericks reads its initial arguments from.
    bundle.putParcelable("mavericks:arg", params)
    fragment.arguments = bundle
    return fragment
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // Home is consumed here (true); other items return false without reaching super.
      R.id.home -> {
        return true
      }
      else -> false
    }
  }

  companion object {
    /** Opens a recipe's detail; a direct key's opens for its current type. */
    @JvmStatic
    fun createRecipeIntent(context: Context, recipeId: Short, directKey: Boolean, prepareInstantly: Boolean, twoCups: Boolean = false) =
      Intent(context, BaseRecipeDetailActivity::class.java).putExtra("recipeId", recipeId).putExtra("directKey", directKey)
        .putExtra("prepare_instantly", prepareInstantly).putExtra("two_cups", twoCups)
  }
}
