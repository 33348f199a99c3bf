package app.compat

import android.os.Bundle
import de.miritra.melitta.connect.bluetooth.RecipeComponent

/** The components this saved state holds under "components". */
fun Bundle.getRecipeComponents(): ArrayList<RecipeComponent>? =
    getParcelableArrayList("components", RecipeComponent::class.java)
