/*
 * Screen state for one freestyle recipe: id and twoCups survive process death through
 * @PersistState, while load, delete, prepare and favorite results are Async values that start
 * Uninitialized.
 */
package app.freestyle.recipe

import app.camera.Requirement as PrepareResponse
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import de.miritra.melitta.connect.service.Favorite
import java.util.UUID

data class FreestyleRecipeDetailState(
    @PersistState val id: UUID? = null,
    val prepareInstantly: Boolean,
    val recipe: Async<FreestyleRecipe?> = Uninitialized,
    @PersistState val twoCups: Boolean = false,
    val delete: Async<Unit> = Uninitialized,
    val prepare: Async<PrepareResponse<*>> = Uninitialized,
    val favorite: Async<Favorite?> = Uninitialized
) : MavericksState {
    /**
     * Builds initial state from a pair of recipe id and prepareInstantly flag.
     */
    constructor(idAndFlags: Pair<UUID?, Boolean>) : this(
        idAndFlags.first,
        idAndFlags.second
    )
}
