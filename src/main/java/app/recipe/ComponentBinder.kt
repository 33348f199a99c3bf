package app.recipe

import android.content.Intent
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.bluetooth.RecipeProcess
import de.miritra.melitta.connect.bluetooth.Shots
import de.miritra.melitta.connect.databinding.ComponentItemBinding
import de.miritra.melitta.connect.recipe.LandaDorActivity

/**
 * Binds one component row of a recipe: its label (the quantity and the process), its slider in
 * 5 ml steps, and the expert settings, opened with [launcher] when the label is tapped. Each change
 * of the slider hands the changed component to [onChange].
 */
fun bindComponent(
    binding: ComponentItemBinding,
    component: RecipeComponent,
    launcher: ActivityResultLauncher<Intent>,
    onChange: (RecipeComponent) -> Unit,
) {
    val context = binding.root.context
    // current holds the latest component. Both the slider and the label tap read it, so the expert
    // screen opens with slider changes.
    var current = component
    fun showLabel() {
        binding.label.text = context.getString(R.string.recipe_quantity, current.portionMl, 220) + " " +
            context.getString(processName(current))
    }
    // Set before the listener is attached, so the start value is not reported.
    binding.seekBar.progress = component.portion.toInt()
    showLabel()
    binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Skips a progress equal to the portion, so onChange never receives an unchanged
            // component.
            if (progress == current.portion.toInt()) return
            // toByte keeps the low 8 bits: a progress of 130 would become -126.
            current = current.copy(portion = progress.toByte())
            showLabel()
            onChange(current)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    })
    binding.label.setOnClickListener {
        launcher.launch(Intent(context, LandaDorActivity::class.java).putExtra("component", current))
    }
}

/** The name of the component's process, as the recipe lists show it. */
fun processName(component: RecipeComponent): Int = when (component.process) {
    RecipeProcess.COFFEE -> R.string.process_coffee
    // Steam without shots is labelled milk froth. With shots it is labelled steam.
    RecipeProcess.STEAM -> if (component.shots == Shots.NONE) R.string.milk_froth else R.string.steam
    RecipeProcess.WATER -> R.string.hot_water
    RecipeProcess.WARM_MILK -> R.string.warm_milk
    else -> R.string.freestyle_recipe_default_name
}
