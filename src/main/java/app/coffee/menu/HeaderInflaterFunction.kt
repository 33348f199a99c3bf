/*
 * Inflates the header row binding, which CoffeeMenuAdapter hands to BindingViewHolder for view
 * type 0 in mode 0.
 */
package app.coffee.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import de.miritra.melitta.connect.databinding.ItemHeaderBinding

object HeaderInflaterFunction : (LayoutInflater, ViewGroup?, Boolean) -> ItemHeaderBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean): ItemHeaderBinding =
        ItemHeaderBinding.inflate(layoutInflater, viewGroup, attachToRoot)
}
