/*
 * Inflates the prepare-coffee row binding, which CoffeeMenuAdapter uses for view type 1 in mode 0,
 * the non-null menu entries.
 */
package app.coffee.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import de.miritra.melitta.connect.databinding.ItemPrepareCoffeeBinding

object PrepareCoffeeInflaterFunction : (LayoutInflater, ViewGroup?, Boolean) -> ItemPrepareCoffeeBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean): ItemPrepareCoffeeBinding =
        ItemPrepareCoffeeBinding.inflate(layoutInflater, viewGroup, attachToRoot)
}
