/*
 * Exercises AppDatabase's DAOs, and the repositories built on them, against a Room database that
 * is rebuilt for every test. open builds the database with main-thread queries allowed, so DAO
 * calls and blocking Rx calls can run directly on the test thread. close releases it after each
 * test, and count reads row totals with raw SQL to check what the DAOs wrote or deleted. The tests
 * cover favorites found by base or freestyle recipe, export contacts sorted by country, tutorial
 * upserts and deletions together with their steps, and freestyle recipes written and read through
 * DatabaseCallable and FreestyleRecipeQuery.
 */
package de.miritra.melitta.connect.persistence

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import androidx.room.RoomSQLiteQuery
import app.freestyle.recipe.FreestyleRecipe
import app.freestyle.recipe.FreestyleRecipeQuery
import app.recipes.DatabaseCallable
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.bluetooth.RecipeProcess
import de.miritra.melitta.connect.service.ExportContact
import de.miritra.melitta.connect.service.ExportContactRepositoryImpl
import de.miritra.melitta.connect.service.Favorite
import de.miritra.melitta.connect.service.FavoriteRepositoryImpl
import de.miritra.melitta.connect.tutorial.ApiTutorialStep
import de.miritra.melitta.connect.tutorial.Tutorial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // The database is kept in a file named "melitta", not in memory. Room rejects queries on
        // the main thread unless allowMainThreadQueries is set, and Robolectric runs the test on
        // that thread.
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "melitta")
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    /**
     * The table name is pasted into the SQL, so pass only fixed table names. use closes the
     * cursor. moveToFirst moves onto the single row that COUNT returns.
     */
    private fun count(table: String): Int =
        db.query("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun favoriteIsSavedFoundByEitherRecipeAndRemoved() {
        val repository = FavoriteRepositoryImpl(db.favoriteDao())
        // Each favorite sets exactly one recipe reference: this one has base recipe 203, and the
        // next one has only a freestyle id.
        val base = Favorite(UUID.randomUUID(), 203, null)
        val freestyleId = UUID.randomUUID()
        val freestyle = Favorite(UUID.randomUUID(), null, freestyleId)
        repository.save(base).blockingAwait()
        repository.save(freestyle).blockingAwait()

        assertEquals(base, repository.findOneByBaseRecipeId(203).blockingFirst())
        assertEquals(freestyle, repository.findOneByFreestyleRecipeId(freestyleId).blockingFirst())
        // The two assertions below expect the favorites in the order they were saved: the base
        // favorite first, then the freestyle one.
        val dashboard = repository.findAllFavorite().blockingFirst()
        assertEquals(listOf(203, null), dashboard.map { it.baseRecipeId })
        assertEquals(listOf(null, freestyleId), dashboard.map { it.freestyleRecipeId })

        // Both removal paths are checked, by entity and by freestyle id. A count of 0 shows that
        // each removed its row.
        repository.remove(base).blockingAwait()
        repository.removeByFreestyleId(freestyleId).blockingAwait()
        assertEquals(0, count("Favorite"))
    }

    @Test
    fun exportContactsAreListedInCountryOrder() {
        fun contact(country: String) = ExportContact(UUID.randomUUID(), "+1", "hotline", country, "flags/$country.png")
        // The contacts are inserted as Spain, Austria, Norway. findAll must return Austria,
        // Norway, Spain, so the order comes from the query and not from the insertion.
        db.exportContactDao().createOrUpdate(listOf(contact("Spain"), contact("Austria"), contact("Norway")))

        val contacts = ExportContactRepositoryImpl(db.exportContactDao()).findAll().blockingFirst()
        assertEquals(listOf("Austria", "Norway", "Spain"), contacts.map { it.country })
    }

    @Test
    fun syncSourceStoresReplacesRemovesAndClearsRows() {
        val dao = db.tutorialDao()
        val step = ApiTutorialStep(UUID.randomUUID(), "Step", "Do it", "step.png", 1)
        val first = Tutorial(UUID.randomUUID(), "First", "one", "first.png", listOf(step))
        val second = Tutorial(UUID.randomUUID(), "Second", "two", "second.png")
        dao.createOrUpdate(listOf(first, second))
        // Saving a changed copy of second keeps two tutorials, so the row is replaced by id. first
        // is not passed this time and still stays, so createOrUpdate does not delete rows that are
        // missing from its list.
        dao.createOrUpdate(listOf(second.copy(title = "Second, new")))
        assertEquals(2, count("Tutorial"))
        // Only first carries a step, so exactly one step row exists.
        assertEquals(1, count("TutorialStep"))
        db.query("SELECT title FROM Tutorial WHERE id = ?", arrayOf(second.id.toString())).use {
            assertTrue(it.moveToFirst())
            assertEquals("Second, new", it.getString(0))
        }

        // Removing first also removes its step, and the step table drops to 0.
        dao.remove(listOf(first.id))
        assertEquals(1, count("Tutorial"))
        assertEquals(0, count("TutorialStep"))

        dao.clear()
        assertEquals(0, count("Tutorial"))
    }

    @Test
    fun freestyleRecipeComponentsAreStoredAndReadBack() {
        val dao = db.freestyleRecipeDao()
        // The steam component's portion is changed to 12, so a value that is not the default must
        // survive the round trip.
        val recipe = FreestyleRecipe(
            UUID.randomUUID(), "Mine", RecipeComponent.default(RecipeProcess.COFFEE),
            RecipeComponent.default(RecipeProcess.STEAM).copy(portion = 12), RecipeComponent.default(RecipeProcess.NONE)
        )
        // The call with 1 and the recipe is followed by a read that finds the recipe. The later
        // call with 2 and the id is followed by an empty table.
        DatabaseCallable(dao, 1, recipe).call()

        val query = RoomSQLiteQuery.acquire("SELECT * FROM FreestyleRecipe", 0)
        // The rows read back must equal the stored recipe exactly, including the portion of 12.
        assertEquals(listOf(recipe), FreestyleRecipeQuery(dao, query, 0).call())

        DatabaseCallable(dao, 2, recipe.id).call()
        assertEquals(0, count("FreestyleRecipe"))
    }
}
