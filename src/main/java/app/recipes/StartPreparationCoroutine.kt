/*
 * Success handler for the prepare request: it opens PreparationActivity with the request's Int
 * result as "image" and the current two-cups switch state.
 */
package app.recipes

import android.content.Intent
import de.miritra.melitta.connect.recipe.preparation.PreparationActivity

class StartPreparationCoroutine(private val fragment: RecipeDetailFragment) : suspend (Int) -> Unit {

    override suspend fun invoke(image: Int) {
        val context = fragment.requireContext()
        // Read when the result arrives, not when preparation was requested.
        val twoCups = fragment.binding.twoCupsSwitch.isChecked
        val intent = Intent(context, PreparationActivity::class.java)
        intent.putExtra("image", image)
        intent.putExtra("two_cups", twoCups)
        fragment.startActivity(intent)
    }
}
