/*
 * Room entity for a dashboard favorite with a UUID key and snake_case recipe columns. Its name is
 * nullable and is the only mutable field.
 */
package de.miritra.melitta.connect.service

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import java.util.UUID

@Entity(
    tableName = "favorite_dashboard",
    primaryKeys = ["id"],
    indices = [Index(unique = true, value = ["id"])]
)
data class FavoriteDashboard(
    val id: UUID,

    @ColumnInfo(name = "base_recipe_id")
    val baseRecipeId: Int?,

    @ColumnInfo(name = "freestyle_recipe_id")
    val freestyleRecipeId: UUID?,

    var name: String?,
)
