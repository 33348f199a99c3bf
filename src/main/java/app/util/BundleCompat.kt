package app.util

import android.content.Intent
import de.miritra.melitta.connect.bluetooth.RecipeComponent

/**
 * Typed reads of the recipe parcels that the screens hand each other.
 */
object BundleCompat {
    /** The component an expert-settings result carries under "component". */
    fun getRecipeComponent(intent: Intent): RecipeComponent? =
        intent.getParcelableExtra("component", RecipeComponent::class.java)
}
