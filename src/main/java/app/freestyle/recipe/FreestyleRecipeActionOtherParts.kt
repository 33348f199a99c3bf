// Branches of another version dropped from FreestyleRecipeAction.kt: nothing constructs them and
// they name members that exist nowhere (a RingBuffer with put, the settings' hasMachine, machineId
// and machineType preferences, CoffeeMachine.machineId). Out of the build.
package app.freestyle.recipe

import app.log.Logging
import app.settings.AppSettingsRepositoryImpl
import app.storage.RingBuffer
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine

            1 -> {
                @Suppress("UNCHECKED_CAST")
                owner as RingBuffer<Any>
                // A null value clears the buffer rather than storing null.
                if (value != null) owner.put(value) else owner.clear()
                // Logs in both cases; a cleared buffer logs "null".
                Logging.logger.log("$value")
            }
            else -> {
                owner as AppSettingsRepositoryImpl
                val device = value as CoffeeMachine?

                val settings = owner.hasMachine
                val buffer = owner.machineId
                val type = owner.machineType

                // Clearing writes false rather than removing the flag, so hasMachine always holds
                // a value afterwards.
                if(device != null) {
                    val current = type.get()
                    // Only store the machine when its type differs from the stored one
                    if(current == null || current != device.machineType.typeId) {
                        // The id is stored in its string form.
                        buffer.put(device.machineId.toString())
                        type.put(device.machineType.typeId)
                        settings.put(true)
                    }
                } else {
                    // Id and type are removed together, so neither outlives the other.
                    buffer.clear()
                    type.clear()
                    settings.put(false)
                }
            }
