/*
 * Handles a new portion value for a recipe component. It updates the quantity label and passes a
 * copy of the component, carrying that portion, to a callback.
 */
package app.landador

import androidx.fragment.app.Fragment
import de.miritra.melitta.connect.databinding.RecipeComponentBinding
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.bluetooth.RecipeComponent

class QuantityChangeHandler(
  private val component: RecipeComponent,
  private val binding: RecipeComponentBinding,
  private val fragment: Fragment,
  private val onQuantityChanged: (RecipeComponent) -> Any?
) : (Int) -> Unit {

  override fun invoke(intValue: Int) {
    // The stored component is never changed; each call copies it with the new portion.
    val component = this.component.copy(portion = intValue.toByte())
    // The label shows the copy's portionMl against the fixed 220 ml maximum.
    binding.quantityText.text = fragment
        .getString(R.string.recipe_portion_amount, component.portionMl, maxPortionMl)
    onQuantityChanged(component)
  }

  /**
   * Initialized at construction, so invoke can read it even though it is declared after invoke.
   */
  private val maxPortionMl = 220
}
