/*
 * Builds one recipe object from the current row of a legacy database cursor, reading every column
 * through a name-to-index map the caller supplies. The public constructor chosen fixes the private
 * mode. Mode 0 yields a CustomRecipe tied to a direct key. Mode 1 yields a three-component
 * FreestyleRecipe and first writes any stored image to the thumbnail directory. Component ids in
 * each row are resolved against a preloaded map, which must already hold every id the rows refer
 * to.
 */
package app.db.mapper

import android.database.Cursor
import app.freestyle.recipe.FreestyleRecipe
import app.recipes.CustomRecipe
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.bluetooth.RecipeType
import java.io.File
import java.util.UUID

/**
 * Maps rows of the legacy database to recipes.
 *
 * [mode] `0` builds a [CustomRecipe] for a direct key, `1` builds a
 * three-component [FreestyleRecipe] and stores its image if present.
 */
class CursorRowMapper private constructor(
    private val mode: Int,
    private val components: Map<Long, RecipeComponent>,
    private val outer: LegacyDataMigrator?,
    private val lastRecipes: Map<Int, String>?
) : Function2<Cursor, Map<String, Int>, Any> {

    override fun invoke(p1: Cursor, p2: Map<String, Int>): Any {
        when (mode) {
            0 -> {
                val columnIndexes = p2
                val cursor = p1
                val recipe_uuid = cursor.getString(columnIndexes.getValue("id"))
                val colIndex = columnIndexes.getValue("directKeyId")
                val directKeyId = cursor.getInt(colIndex)
                val typeValue = cursor.getString(columnIndexes.getValue("type"))
                val componentId = cursor.getLong(columnIndexes.getValue("componentOne_id"))
                val componentId2 = cursor.getLong(columnIndexes.getValue("componentTwo_id"))
                // toShort keeps only the low 16 bits, so a key id of 70000 becomes 4464.
                val key_id = directKeyId.toShort()
                // toByte parses the text as a decimal and throws NumberFormatException for text
                // that is not a number or falls outside -128..127.
                val type = RecipeType.fromValue(typeValue.toByte())
                // getValue throws NoSuchElementException when a component id is missing from the
                // map.
                val component = this.components.getValue(componentId)
                val component2 = this.components.getValue(componentId2)
                // The last argument is 1 only when lastRecipes maps this row's key to this row's
                // id. For example, if key 3 maps to this id the result is 1L; another id or no
                // entry gives 0L.
                return CustomRecipe(key_id, type, component, component2, if (this.lastRecipes!![directKeyId] == recipe_uuid) 1L else 0L)
            }
            else -> {
                val outer = outer!!
                val columnIndexes = p2
                val cursor = p1
                val recipe_id = UUID.fromString(cursor.getString(columnIndexes.getValue("id")))
                val name = cursor.getString(columnIndexes.getValue("name"))
                val colIndex = columnIndexes.getValue("image")
                // The column is checked for NULL before it is read, so a missing image yields null
                // and no file is written.
                val image = if (cursor.isNull(colIndex)) null else cursor.getString(colIndex)
                val componentId = cursor.getLong(columnIndexes.getValue("componentOne_id"))
                val componentId2 = cursor.getLong(columnIndexes.getValue("componentTwo_id"))
                val componentId3 = cursor.getLong(columnIndexes.getValue("componentThree_id"))
                if (image != null) {
                    // The image is stored under the recipe's UUID before the recipe is built, so a
                    // failure here stops this row from mapping.
                    LegacyDataMigrator.writeBase64File(File(outer.fileUtils.get().thumbDir, recipe_id.toString()), image)
                }
                return FreestyleRecipe(recipe_id, name, this.components.getValue(componentId), this.components.getValue(componentId2), this.components.getValue(componentId3))
            }
        }
    }

    /**
     * Selects mode 0, which needs lastRecipes because invoke asserts it is non-null.
     */
    constructor(components: LinkedHashMap<Long, RecipeComponent>, lastRecipes: LinkedHashMap<Int, String>) : this(0, components, null, lastRecipes)

    /**
     * Selects mode 1, where outer supplies the thumbnail directory.
     */
    constructor(outer: LegacyDataMigrator, components: LinkedHashMap<Long, RecipeComponent>) : this(1, components, outer, null)
}
