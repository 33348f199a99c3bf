package app.ble.internal

import app.freestyle.recipe.FreestyleRecipeRepository
import io.reactivex.functions.Action

/**
 * Cleanup run when the app's data is reset; [kind] 2 deletes every freestyle picture and forgets
 * the cached ones.
 */
class BleCleanupAction(val kind: Int, val target: Any) : Action {
    override fun run() {
        // Any other target makes this cast throw a ClassCastException.
        val repository = target as FreestyleRecipeRepository
        // listFiles returns null for a missing or unreadable directory; then nothing is deleted.
        repository.fileUtils.thumbDir.listFiles()?.forEach(repository.fileUtils::deleteAndEvict)
        repository.recipesById.clear()
    }
}
