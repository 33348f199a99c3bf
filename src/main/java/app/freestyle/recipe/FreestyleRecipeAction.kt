package app.freestyle.recipe

import android.net.Uri

import app.util.AppUtils
import io.reactivex.functions.Action

import java.io.File
import java.util.UUID

/**
 * Runs the action selected by [kind]: caching image URIs of recipes (the branches of another
 * version stand in FreestyleRecipeActionOtherParts.kt, out of the build).
 */
class FreestyleRecipeAction(val value: Any?, val kind: Int, val owner: Any?) : Action {
    override fun run() {
        when(kind) {
            // Adds a URI for every id not yet cached, empty when no thumbnail file exists, then
            // signals the change.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val ids = value as Collection<UUID>
                val repo = owner as FreestyleRecipeRepository
                val map = repo.recipesById
                for(id in ids) {
                    if(!map.containsKey(id)) map.put(
                        id,
                        AppUtils.wrapNullable(File(repo.fileUtils.thumbDir, id.toString()).takeIf(File::exists)?.let(Uri::fromFile))
                    )
                }
                // A single id is sent as the change; several ids send an empty value.
                repo.changes.onNext(AppUtils.wrapNullable(if (ids.size == 1) ids.first() else null))
            }
        }
    }
}
