/*
 * One function object serves two purposes, chosen by mode. Mode 0 copies a
 * FreestyleRecipeDetailState with targetId as its id. Any other mode returns a Boolean telling
 * whether a Requirement holds no value or holds targetId.
 */
package app.freestyle.recipe

import app.camera.Requirement
import app.util.valueOrNull
import java.util.UUID

class MatchFreestyleIdAction(val targetId: UUID, val mode: Int) : Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        val freestyleId = targetId
        return when (mode) {
            0 -> {
                val state = value as FreestyleRecipeDetailState
                state.copy(id = freestyleId)
            }
            else -> {
                val newId = value as Requirement<UUID?>
                // An absent value counts as a match, so an empty requirement passes for every
                // targetId.
                newId.valueOrNull() == null || newId.valueOrNull() == freestyleId
            }
        }
    }
}
