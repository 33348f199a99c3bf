/*
 * Holds the binding's inflate function as a value taking an inflater, an optional parent and an
 * attach-to-parent flag.
 */
package dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import de.miritra.melitta.connect.databinding.ItemDashboardCoffeeRecipeBinding

internal val CoffeeRecipeBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ItemDashboardCoffeeRecipeBinding =
    ItemDashboardCoffeeRecipeBinding::inflate
