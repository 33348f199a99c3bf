/*
 * Room entity for a favorite keyed by a UUID with a unique index on id. Both recipe references are
 * nullable.
 */
package de.miritra.melitta.connect.service

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import java.util.UUID

@Entity(
    tableName = "favorite",
    primaryKeys = ["id"],
    indices = [Index("id", unique = true)]
)
data class Favorite(
    val id: UUID,

    @ColumnInfo
    val baseRecipeId: Int?,

    val freestyleRecipeId: UUID?
)
