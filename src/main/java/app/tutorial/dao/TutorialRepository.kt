package app.tutorial.dao

import de.miritra.melitta.connect.tutorial.Tutorial
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.UUID

/**
 * The synced tutorials and their steps; each read emits again when the tables change.
 */
interface TutorialRepository {
    fun getAll(): Observable<List<Tutorial>>

    fun get(id: UUID): Observable<Tutorial>

    fun getTutorialSteps(id: UUID): Observable<List<TutorialStep>>

    /** The images of every tutorial, then of every step. */
    fun getTutorialImages(): Observable<List<String>>

    fun deleteAll(): Completable
}
