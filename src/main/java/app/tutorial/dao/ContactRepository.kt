/*
 * Abstract store for tutorials and their steps that also acts as a SyncSource. createOrUpdate
 * writes the tutorials first and then all of their steps in one batch. In TutorialDaoImpl, each of
 * those two inserts runs in its own transaction. clearResync hands off to TutorialDaoImpl.clear,
 * which empties both tables.
 */
package app.tutorial.dao

import de.miritra.melitta.connect.tutorial.Tutorial
import app.sync.SyncSource
import io.reactivex.Observable
import java.util.ArrayList
import java.util.UUID

abstract class ContactRepository : SyncSource<Tutorial> {
    abstract fun insertTutorials(tutorials: List<Tutorial>)
    abstract fun insertSteps(steps: ArrayList<TutorialStep>)
    abstract fun getAll(): Observable<List<Tutorial>>
    abstract fun get(id: UUID): Observable<Tutorial>
    abstract fun getSteps(tutorialId: UUID): Observable<List<TutorialStep>>
    abstract fun getImages(): Observable<List<String>>
    abstract fun getStepImages(): Observable<List<String>>

    /**
     * Relies on the runtime instance being a TutorialDaoImpl.
     */
    override fun clearResync() {
        (this as TutorialDaoImpl).clear()
    }

    override fun createOrUpdate(entities: List<Tutorial>) {
        insertTutorials(entities)
        val steps = ArrayList<TutorialStep>()
        // Flattens each tutorial's steps into rows tagged with that tutorial's id, and a null
        // steps list adds none. For example, tutorials with 3 and 2 steps give one insertSteps
        // call of 5 rows.
        entities.forEach { tutorial ->
            steps.addAll(
                tutorial.steps?.map { step ->
                    TutorialStep(step.id, tutorial.id, step.title, step.description, step.image, step.sort)
                } ?: emptyList()
            )
        }
        insertSteps(steps)
    }
}
