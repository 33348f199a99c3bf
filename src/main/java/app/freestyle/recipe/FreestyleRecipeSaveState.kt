/*
 * Holds the save screen's state: the recipe id and its components, the loads of the existing
 * recipe and its favorite, the cached picture file, and the save result, which carries the recipe
 * id when it is done. The id and image are persisted, so a recreated process keeps the same recipe
 * and picture.
 */
package app.freestyle.recipe

import android.net.Uri
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.service.Favorite
import java.io.File
import java.util.UUID

internal data class FreestyleRecipeSaveState(
    @PersistState val id: UUID,
    val update: Boolean,
    val components: List<RecipeComponent>,
    val recipe: Async<FreestyleRecipe?> = Uninitialized,
    val favorite: Async<Favorite> = Uninitialized,
    @PersistState val importImage: Uri? = null,
    @PersistState val image: File? = null,
    val imagePick: Async<Uri> = Uninitialized,
    val save: Async<UUID> = Uninitialized,
) : MavericksState {

    // Without an id a new recipe is created, otherwise the existing one is updated
    constructor(data: IdAndComponents) : this(
        id = data.id ?: UUID.randomUUID(),
        update = data.id != null,
        components = data.components,
    )
}
