/*
 * Holds a saved freestyle recipe: its id, name, optional picture and exactly three components.
 */
package app.freestyle.recipe

import android.net.Uri
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import java.util.UUID

data class FreestyleRecipe(
    val id: UUID,
    val name: String,
    val image: Uri? = null,
    val component1: RecipeComponent,
    val component2: RecipeComponent,
    val component3: RecipeComponent,
) {

    /**
     * Builds a recipe without a picture by passing null for image.
     */
    constructor(
        id: UUID,
        name: String,
        component1: RecipeComponent,
        component2: RecipeComponent,
        component3: RecipeComponent,
    ) : this(id, name, null, component1, component2, component3)

    /** The same recipe with the picture [image], or none. */
    fun withImage(image: Uri?) = copy(image = image)
}
