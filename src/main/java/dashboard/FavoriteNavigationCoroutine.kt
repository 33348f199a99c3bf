/*
 * Runs when the openFavorite result succeeds. When the first value of the pair is null, it starts
 * a recipe detail screen for the favorite; otherwise it shows a confirm dialog with that value.
 */
package dashboard

import android.content.Intent
import de.miritra.melitta.connect.recipe.base.BaseRecipeDetailActivity
import de.miritra.melitta.connect.recipe.freestyle.FreestyleRecipeDetailActivity
import de.miritra.melitta.connect.service.Favorite
import text.compat.ScriptUtils

class FavoriteNavigationCoroutine(private val fragment: DashboardFragment) : suspend (Pair<Boolean?, Favorite>) -> Unit {
    override suspend fun invoke(state: Pair<Boolean?, Favorite>) {
        val error = state.first
        val favorite = state.second
        if (error == null) {
            val baseRecipeId = favorite.baseRecipeId
            // A base recipe id takes precedence over a freestyle id, and a favorite with neither
            // starts nothing.
            val intent: Intent? = if (baseRecipeId != null) {
                // toInt().toShort() keeps only the low 16 bits, so an id of 70000 would become
                // 4464.
                BaseRecipeDetailActivity.createRecipeIntent(fragment.requireContext(), baseRecipeId.toInt().toShort(), false, true)
            } else {
                val freestyleRecipeId = favorite.freestyleRecipeId
                if (freestyleRecipeId != null) {
                    // The freestyle screen receives the id and prepare_instantly set to true as
                    // extras.
                    Intent(fragment.requireContext(), FreestyleRecipeDetailActivity::class.java).apply {
                        putExtra("id", freestyleRecipeId)
                        putExtra("prepare_instantly", true)
                    }
                } else {
                    null
                }
            }
            intent?.let { fragment.startActivity(it) }
        } else {
            ScriptUtils.showConfirmDialog(fragment, error)
        }
    }
}
