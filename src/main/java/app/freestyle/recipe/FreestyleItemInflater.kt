/*
 * Adapts the generated inflate method of the recipe item binding into a plain function value, so
 * view holders can build rows from it.
 */
package app.freestyle.recipe

import android.view.LayoutInflater
import android.view.ViewGroup

import de.miritra.melitta.connect.databinding.ItemFreestyleRecipeBinding

object FreestyleItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemFreestyleRecipeBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): ItemFreestyleRecipeBinding =
        ItemFreestyleRecipeBinding.inflate(inflater, container, attach)
}
