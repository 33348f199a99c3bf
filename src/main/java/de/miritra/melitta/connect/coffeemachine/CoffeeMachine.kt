package de.miritra.melitta.connect.coffeemachine

import com.squareup.moshi.JsonClass
import app.coffeemachine.data.MachineType
import sync.UuidDiffSynchronizedEntity
import java.util.UUID

/**
 * Data class for a coffee machine.
 *
 * @property id the machine id
 * @property name the machine name
 * @property image the image
 * @property type the machine type
 */
@JsonClass(generateAdapter = true)
data class CoffeeMachine(
    val id: UUID,
    val name: String,
    val image: String,
    val type: MachineType
) : UuidDiffSynchronizedEntity
