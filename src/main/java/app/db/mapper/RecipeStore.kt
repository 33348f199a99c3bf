/*
 * Maps a database cursor row to one of several content entities, applies an async result to one
 * field of a screen state, or reshapes recipe lists, depending on the integer fixed at
 * construction. Each call to invoke branches once on that integer and casts both untyped arguments
 * to the types that branch expects. A caller must therefore pair the kind with matching arguments,
 * or a ClassCastException follows. Cursor branches read the current row through a map from column
 * name to column index. State branches return a copy or a new instance rather than changing the
 * input.
 */
package app.db.mapper

import android.database.Cursor
import android.net.Uri
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Async
import app.camera.Requirement
import app.coffee.menu.PrepareCoffeeState
import app.coffeemachine.data.MachineTypeLookup
import app.landador.LandaDorState
import app.freestyle.recipe.FreestyleRecipe
import app.freestyle.recipe.FreestyleRecipeListState
import app.freestyle.recipe.FreestyleRecipeListState as RecipeState
import app.recipes.BaseRecipe
import app.recipes.BaseRecipeDetailState
import app.recipes.BaseRecipeListState
import app.tutorial.dao.TutorialStep
import app.util.valueOrNull
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import de.miritra.melitta.connect.manual.Manual
import de.miritra.melitta.connect.service.ExportContact
import de.miritra.melitta.connect.service.ServiceContact
import de.miritra.melitta.connect.staticcontent.StaticContent
import de.miritra.melitta.connect.tutorial.Tutorial
import java.util.UUID

/**
 * Two-argument function whose behaviour is selected by [kind]: it either maps a cursor row
 * to an entity, applies an async result to a view state, or transforms recipe lists.
 */
@Suppress("UNCHECKED_CAST")
class RecipeStore(private val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * The when yields nothing itself because every branch returns directly. Any kind without a
     * listed branch, such as 14, 15 or 23 to 27, falls into the else branch and is treated as a
     * list of freestyle recipes plus an image map.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The cursor is read at its current position only, so the caller must move it onto
                // a row first; no branch here advances it.
                val cursor = p0 as Cursor
                val columns = p1 as Map<String, Any>
                // Column positions arrive as any Number and are narrowed with toInt, so a Long 3
                // reads column 3. A missing key makes getValue throw NoSuchElementException, and
                // text that is not a UUID makes fromString throw IllegalArgumentException.
                val id = UUID.fromString(cursor.getString((columns.getValue("id") as Number).toInt()))
                val localizedPhoneNumber = cursor.getString((columns.getValue("localizedPhoneNumber") as Number).toInt())
                val localizedDescription = cursor.getString((columns.getValue("localizedDescription") as Number).toInt())
                return ServiceContact(id, localizedPhoneNumber, localizedDescription)
            }
            1 -> {
                val cursor = p0 as Cursor
                val columns = p1 as Map<String, Any>
                val id = UUID.fromString(cursor.getString((columns.getValue("id") as Number).toInt()))
                val name = cursor.getString((columns.getValue("name") as Number).toInt())
                val image = cursor.getString((columns.getValue("image") as Number).toInt())
                val type = cursor.getInt((columns.getValue("type") as Number).toInt())
                // The machine type is stored as an integer column and goes through
                // MachineTypeLookup before CoffeeMachine is built.
                val machineType = MachineTypeLookup.fromTypeId(type)
                return CoffeeMachine(id, name, image, machineType)
            }

            2 -> {
                val cursor = p0 as Cursor
                val columns = p1 as Map<String, Any>
                val id = UUID.fromString(cursor.getString((columns.getValue("id") as Number).toInt()))
                val tutorialId = UUID.fromString(cursor.getString((columns.getValue("tutorial") as Number).toInt()))
                val localizedTitle = cursor.getString((columns.getValue("localizedTitle") as Number).toInt())
                // The description is filled from the HTML column; the tutorial branch below reads
                // the same column name.
                val localizedDescription = cursor.getString((columns.getValue("localizedDescriptionHtml") as Number).toInt())
                val localizedImage = cursor.getString((columns.getValue("localizedImage") as Number).toInt())
                // sort is read as an integer and passed through unchanged; no ordering of steps
                // happens in this mapper.
                val sort = cursor.getInt((columns.getValue("sort") as Number).toInt())
                return TutorialStep(id, tutorialId, localizedTitle, localizedDescription, localizedImage, sort)
            }
            3 -> {
                val cursor = p0 as Cursor
                val columns = p1 as Map<String, Any>
                val id = UUID.fromString(cursor.getString((columns.getValue("id") as Number).toInt()))
                val localizedTitle = cursor.getString((columns.getValue("localizedTitle") as Number).toInt())
                val localizedDescription = cursor.getString((columns.getValue("localizedDescriptionHtml") as Number).toInt())
                val localizedImage = cursor.getString((columns.getValue("localizedImage") as Number).toInt())
                return Tutorial(id, localizedTitle, localizedDescription, localizedImage)
            }
            4 -> {
                val cursor = p0 as Cursor
                val columns = p1 as Map<String, Any>
                val name = cursor.getString((columns.getValue("name") as Number).toInt())
                val localizedContent = cursor.getString((columns.getValue("localizedContent") as Number).toInt())
                return StaticContent(name, localizedContent)
            }
            5 -> {
                val cursor = p0 as Cursor
                val columns = p1 as Map<String, Any>
                val id = UUID.fromString(cursor.getString((columns.getValue("id") as Number).toInt()))
                // This row uses snake_case column names, unlike the branches above, so the map
                // keys must follow that naming.
                val phoneNumber = cursor.getString((columns.getValue("phone_number") as Number).toInt())
                val description = cursor.getString((columns.getValue("description") as Number).toInt())
                val countryName = cursor.getString((columns.getValue("country_name") as Number).toInt())
                val flagUrl = cursor.getString((columns.getValue("flag") as Number).toInt())
                return ExportContact(id, phoneNumber, description, countryName, flagUrl)
            }
            6 -> {
                val cursor = p0 as Cursor
                val columns = p1 as Map<String, Any>
                val id = UUID.fromString(cursor.getString((columns.getValue("id") as Number).toInt()))
                val title = cursor.getString((columns.getValue("localized_title") as Number).toInt())
                val fileAddress = cursor.getString((columns.getValue("localized_file") as Number).toInt())
                val linkAddress = cursor.getString((columns.getValue("localized_link") as Number).toInt())
                // The two trailing constructor arguments have no column behind them here and are
                // always passed as null.
                return Manual(id, title, fileAddress, linkAddress, null, null)
            }
            7 -> {
                val s = p0 as PrepareCoffeeState
                // Because generics are erased, this cast only checks that p1 is an Async; its
                // value type is not verified. The same holds for every Async cast below.
                val result = p1 as Async<Nothing>
                // The incoming state is not copied: a fresh PrepareCoffeeState is built from
                // result alone, so other values the old state held are not carried over.
                return PrepareCoffeeState(result)
            }
            8 -> {
                val s = p0 as LandaDorState
                val result = p1 as Async<Nothing>
                // copy replaces only beanSelection; every other field of the LandaDorState is kept
                // from s.
                return s.copy(beanSelection = result)
            }
            9 -> {
                val s = p0 as BaseRecipeDetailState
                val result = p1 as Async<Nothing>
                return s.copy(favorite = result)
            }
            10 -> {
                val s = p0 as BaseRecipeDetailState
                val result = p1 as Async<Nothing>
                // Kinds 10, 16 and 19 all write result into machineRecipe, and kinds 9, 11 and 17
                // all write it into favorite, so different kinds lead to the same update.
                return s.copy(machineRecipe = result)
            }
            11 -> {
                val s = p0 as BaseRecipeDetailState
                val result = p1 as Async<Nothing>
                return s.copy(favorite = result)
            }
            // p1 is ignored here: a removed favourite is set to Success(null) whatever stage of
            // the removal arrives.
            12 -> {
                val s = p0 as BaseRecipeDetailState
                // Only favorite is reset here; prepare, save and machineRecipe keep their current
                // values.
                return s.copy(favorite = Success(null))
            }
            13 -> {
                val s = p0 as BaseRecipeDetailState
                val result = p1 as Async<Nothing>
                // prepare, save, machineRecipe and favorite are separate Async fields, so setting
                // one through copy leaves the results in the others untouched.
                return s.copy(prepare = result)
            }
            16 -> {
                val s = p0 as BaseRecipeDetailState
                val result = p1 as Async<Nothing>
                return s.copy(machineRecipe = result)
            }
            17 -> {
                val s = p0 as BaseRecipeDetailState
                val result = p1 as Async<Nothing>
                return s.copy(favorite = result)
            }
            18 -> {
                val s = p0 as BaseRecipeDetailState
                val result = p1 as Async<Nothing>
                return s.copy(save = result)
            }
            19 -> {
                val s = p0 as BaseRecipeDetailState
                val result = p1 as Async<Nothing>
                return s.copy(machineRecipe = result)
            }
            20 -> {
                val s = p0 as BaseRecipeListState
                val result = p1 as Async<Nothing>
                // Kinds 20 and 21 each set one Async field of the list state, recipes or open, and
                // keep the other as it was.
                return s.copy(recipes = result)
            }
            21 -> {
                val s = p0 as BaseRecipeListState
                val result = p1 as Async<Nothing>
                return s.copy(open = result)
            }
            22 -> {
                val recipe = p0 as BaseRecipe
                val all = p1 as List<BaseRecipe>
                // Keeps every recipe whose parentId equals that of recipe, in the original order,
                // including recipe itself when it is in all. With parentIds A, B, A and recipe
                // having A, the first and third are kept. The == comparison means a null parentId
                // matches other nulls.
                return all.filter { it.parentId == recipe.parentId }
            }
            28 -> {
                val s = p0 as RecipeState
                val result = p1 as Async<Nothing>
                // As in kind 7, a new list state is built from result alone instead of copying s.
                return RecipeState(result)
            }
            else -> {
                val recipes = p0 as List<FreestyleRecipe>
                // The map is keyed by recipe id. For recipes r1 and r2 and a map holding only r2's
                // id, the result is r1 with image null, then r2 with the Uri taken from its entry.
                val images = p1 as Map<UUID, Requirement<Uri>>
                // Rows keep the order and count of recipes; a recipe with no entry in images, or a
                // null result from valueOrNull, gets withImage(null).
                return recipes.map { r ->
                    val imageUri = images[r.id]
                    r.withImage(imageUri?.let { it.valueOrNull() as Uri? })
                }
            }
        }
    }
}
