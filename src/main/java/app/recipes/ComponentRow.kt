package app.recipes

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.landador.LimitedSeekBarListener
import app.landador.OpenLandaDorListener
import app.landador.QuantityChangeHandler
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.databinding.RecipeComponentBinding

/**
 * Binds one component row of a recipe: the quantity bar (5 ml steps, at least the shots' minimum)
 * with its text, and the row's tap, which opens the expert settings through [launcher]. Each
 * quantity change hands the changed component to [onChange].
 */
fun updateComponent(
    fragment: Fragment,
    binding: RecipeComponentBinding,
    component: RecipeComponent,
    launcher: ActivityResultLauncher<Intent>,
    onChange: (RecipeComponent) -> Any?,
) {
    val quantityChange = QuantityChangeHandler(component, binding, fragment, onChange)
    // Set before the new listener is attached, so that listener does not see the start value.
    binding.quantitySeekBar.progress = component.portion.toInt()
    binding.quantitySeekBar.setOnSeekBarChangeListener(LimitedSeekBarListener(component, quantityChange))
    // Called directly once, so the quantity text shows the start portion before any drag.
    quantityChange(component.portion.toInt())
    binding.container.setOnClickListener(OpenLandaDorListener(component, binding, fragment, launcher))
}
