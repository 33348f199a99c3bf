/*
 * Property reference that reads the recipes RecyclerView from the list fragment binding, handed to
 * the base fragment.
 */
package app.freestyle.recipe

import androidx.recyclerview.widget.RecyclerView

import de.miritra.melitta.connect.databinding.FragmentRecipeListBinding

import kotlin.reflect.KProperty1

val RecipesPropertyAccessor: KProperty1<FragmentRecipeListBinding, RecyclerView> = FragmentRecipeListBinding::recipes
