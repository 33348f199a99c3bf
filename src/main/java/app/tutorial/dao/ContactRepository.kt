package app.tutorial.dao

import de.miritra.melitta.connect.tutorial.Tutorial
import app.sync.SyncSource
import java.util.ArrayList

abstract class ContactRepository : SyncSource<Tutorial> {
    abstract fun insertTutorials(tutorials: List<Tutorial>)
    abstract fun insertSteps(steps: ArrayList<TutorialStep>)

    /**
     * This cast throws for any subclass other than TutorialDaoImpl.
     */
    override fun clearResync() {
        (this as TutorialDaoImpl).clear()
    }

    /**
     * Tutorials are written before their steps. A tutorial with null steps adds none, and each
     * step is stamped with its parent tutorial's id.
     */
    override fun createOrUpdate(entities: List<Tutorial>) {
        insertTutorials(entities)
        val steps = ArrayList<TutorialStep>()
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
