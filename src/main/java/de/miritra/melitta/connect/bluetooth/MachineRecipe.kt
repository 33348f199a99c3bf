/*
 * Parses a recipe from a big-endian payload made of a 2-byte id, a 1-byte type and two components
 * of RECIPE_COMPONENT_SIZE bytes each, 19 bytes in all. A shorter payload throws
 * BufferUnderflowException, and trailing bytes are ignored.
 */
package de.miritra.melitta.connect.bluetooth

import java.nio.ByteBuffer

data class MachineRecipe(
    val id: Short,
    val type: RecipeType,
    val component1: RecipeComponent,
    val component2: RecipeComponent,
) {
    companion object {
        fun fromPayload(payload: ByteArray): MachineRecipe {
            val buffer = ByteBuffer.wrap(payload)
            val id = buffer.short
            val type = RecipeType.fromValue(buffer.get())
            val component1 = RecipeComponent.fromPayload(ByteArray(RECIPE_COMPONENT_SIZE).also(buffer::get))
            val component2 = RecipeComponent.fromPayload(ByteArray(RECIPE_COMPONENT_SIZE).also(buffer::get))
            return MachineRecipe(id, type, component1, component2)
        }
    }
}
