package app.freestyle.recipe

import android.net.Uri

import app.log.Logging
import app.settings.AppSettingsRepositoryImpl
import app.storage.RingBuffer
import app.util.AppUtils
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import io.reactivex.functions.Action

import java.io.File
import java.util.UUID

/**
 * Runs one of three actions selected by [kind]: caching image URIs of recipes,
 * storing or clearing a single value, or syncing the stored coffee machine.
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
            1 -> {
                @Suppress("UNCHECKED_CAST")
                owner as RingBuffer<Any>
                // A null value clears the buffer rather than storing null.
                if (value != null) owner.put(value) else owner.clear()
                Logging.logger.log("$value")
            }
            else -> {
                owner as AppSettingsRepositoryImpl
                val device = value as CoffeeMachine?

                val settings = owner.hasMachine
                val buffer = owner.machineId
                val type = owner.machineType

                if(device != null) {
                    val current = type.get()
                    // Only store the machine when its type differs from the stored one
                    if(current == null || current != device.machineType.typeId) {
                        buffer.put(device.machineId.toString())
                        type.put(device.machineType.typeId)
                        settings.put(true)
                    }
                } else {
                    buffer.clear()
                    type.clear()
                    settings.put(false)
                }
            }
        }
    }
}
