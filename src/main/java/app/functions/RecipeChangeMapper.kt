package app.functions

import app.camera.NoRequirement
import app.freestyle.recipe.FreestyleRecipeRepository
import java.util.UUID

/**
 * Maps a change of the freestyle pictures to the cached picture of recipe [id] ([kind] 4), or
 * NoRequirement while none is cached.
 */
class RecipeChangeMapper(val repository: FreestyleRecipeRepository, val kind: Int, val id: UUID) : (Any?) -> Any? {
    /**
     * The change itself is ignored; every change rereads the cache by id.
     */
    override fun invoke(change: Any?): Any? = repository.recipesById[id] ?: NoRequirement
}
