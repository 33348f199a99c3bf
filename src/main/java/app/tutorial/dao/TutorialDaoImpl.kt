/*
 * Room-backed implementation of ContactRepository over the Tutorial and TutorialStep tables.
 * Writes go through prepared adapters or statements compiled here, and each one is wrapped in its
 * own transaction. remove and clear open an outer transaction, so their nested tutorial and step
 * deletions commit or roll back together when it ends. Reads are returned as Observables that
 * RxRoom runs again whenever either table changes, and TutorialQueryCallable picks the row mapping
 * from a kind number.
 */
package app.tutorial.dao

import de.miritra.melitta.connect.tutorial.Tutorial
import app.recipes.DeleteStatementAdapter
import persistence.UuidConverter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import io.reactivex.Observable
import java.util.concurrent.Callable
import androidx.room.util.appendPlaceholders
import java.util.UUID

class TutorialDaoImpl(@JvmField val database: RoomDatabase) : ContactRepository() {

    @JvmField val uuidConverter = UuidConverter()

    /**
     * The outer transaction means both deletes in delete take effect only if this one is marked
     * successful.
     */
    override fun remove(ids: List<UUID>) {
        database.beginTransaction()
        try {
            delete(ids)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun insertTutorials(entities: List<Tutorial>) {
        // The assertion runs before the transaction opens, so a call from inside a suspending Room
        // transaction fails before anything is written.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            tutorialInserter.insert(entities)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun insertSteps(entities: ArrayList<TutorialStep>) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            stepInserter.insert(entities)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * The outer transaction makes the two deletions in clearAll commit or roll back as one.
     */
    override fun clear() {
        database.beginTransaction()
        try {
            clearAll()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Property initialisers run in declaration order during construction, after database is set,
     * so these are ready before any method is called.
     */
    private val tutorialInserter = TutorialInsertAdapter(this, database, 0)
    private val stepInserter = TutorialInsertAdapter(this, database, 1)
    private val clearTutorialsStatement = DeleteStatementAdapter(database, 4)
    private val clearStepsStatement = DeleteStatementAdapter(database, 5)

    private fun clearAll() {
        database.assertNotSuspendingTransaction()
        // Each statement is released in a finally block, so every acquire is matched by a release
        // even when the delete throws.
        val clearTutorials = clearTutorialsStatement.acquire()
        try {
            database.beginTransaction()
            try {
                // Tutorials are cleared before steps, and each delete sits in its own nested
                // transaction.
                clearTutorials.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            clearTutorialsStatement.release(clearTutorials)
        }
        database.assertNotSuspendingTransaction()
        val clearSteps = clearStepsStatement.acquire()
        try {
            database.beginTransaction()
            try {
                clearSteps.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            clearStepsStatement.release(clearSteps)
        }
    }

    private fun delete(ids: List<UUID>) {
        database.assertNotSuspendingTransaction()
        // The IN list gets one placeholder per id: three ids give "IN (?,?,?)", bound at indexes 1
        // to 3. An empty list gets no placeholders and binds nothing.
        val statement = database.compileStatement(
            buildString {
                append("DELETE FROM Tutorial WHERE id IN (")
                appendPlaceholders(this, ids.size)
                append(")")
            }
        )
        var index = 1
        for (value in ids) {
            val encoded = UuidConverter.fromUuid(value)
            // A null encoding is bound as SQL NULL instead of a string.
            if (encoded == null) statement.bindNull(index) else statement.bindString(index, encoded)
            index++
        }
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        database.assertNotSuspendingTransaction()
        // Steps are deleted by tutorialId using the same ids, so removed tutorials leave no steps
        // behind.
        val deleteSteps = database.compileStatement(
            buildString {
                append("DELETE FROM TutorialStep WHERE tutorialId IN (")
                appendPlaceholders(this, ids.size)
                append(")")
            }
        )
        var bindIdx = 1
        for (value in ids) {
            val converted = UuidConverter.fromUuid(value)
            if (converted == null) deleteSteps.bindNull(bindIdx) else deleteSteps.bindString(bindIdx, converted)
            bindIdx++
        }
        database.beginTransaction()
        try {
            deleteSteps.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Each getter passes its SQL, an optional id, and the kind number that selects the row
     * mapping.
     */
    override fun getAll(): Observable<List<Tutorial>> = observe("SELECT * FROM Tutorial", null, 0)

    override fun get(id: UUID): Observable<Tutorial> = observe("SELECT * FROM Tutorial WHERE id = ?", id, 1)

    /**
     * Steps come back in the order of their sort column.
     */
    override fun getSteps(tutorialId: UUID): Observable<List<TutorialStep>> =
        observe("SELECT * FROM TutorialStep WHERE tutorialId = ? ORDER BY sort", tutorialId, 2)

    override fun getImages(): Observable<List<String>> = observe("SELECT image FROM Tutorial", null, 3)

    override fun getStepImages(): Observable<List<String>> = observe("SELECT image FROM TutorialStep", null, 4)

    /** Runs the query of [kind] (see TutorialQueryCallable) again whenever the tutorial tables change. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> observe(sql: String, id: UUID?, kind: Int): Observable<T> {
        // The query declares one argument only when an id is given, and binds the id as its
        // toString() text.
        val query = RoomSQLiteQuery.acquire(sql, if (id == null) 0 else 1)
        if (id != null) query.bindString(1, id.toString())
        // Both tables are listed, so a change to either one runs the query again, even for queries
        // that read only one table.
        return RxRoom.createObservable(database, arrayOf("Tutorial", "TutorialStep"), TutorialQueryCallable(this, query, kind) as Callable<T>)
    }
}
