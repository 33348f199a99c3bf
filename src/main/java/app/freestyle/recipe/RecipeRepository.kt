package app.freestyle.recipe

import io.reactivex.Completable
import io.reactivex.Observable
import java.io.File
import java.util.UUID

/**
 * The user's own (freestyle) recipes and their pictures.
 */
interface RecipeRepository {
    fun get(id: UUID): Observable<FreestyleRecipe>

    fun save(recipe: FreestyleRecipe): Completable

    fun saveImage(id: UUID, image: File): Completable

    fun delete(id: UUID): Completable

    /** Removes every freestyle recipe and picture. */
    fun syncAll(): Completable
}
