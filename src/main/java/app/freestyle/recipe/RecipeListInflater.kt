/*
 * Adapts the generated inflate method of the recipe list fragment binding into a function value
 * that the base fragment uses to build its view.
 */
package app.freestyle.recipe

import android.view.LayoutInflater
import android.view.ViewGroup

import de.miritra.melitta.connect.databinding.FragmentRecipeListBinding

object RecipeListInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentRecipeListBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentRecipeListBinding =
        FragmentRecipeListBinding.inflate(inflater, parent, attach)
}
