/*
 * Forwards tutorial queries and clearing to ContactRepository, moving each onto the IO scheduler.
 * Its ConnectionListener onReset clears all stored data.
 */
package app.tutorial.dao

import app.bluetooth.setup.ConnectionListener
import de.miritra.melitta.connect.tutorial.Tutorial
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class TutorialRepositoryImpl(private val dao: ContactRepository) : TutorialRepository,
    ConnectionListener {
    override fun deleteAll(): Completable {
        return Completable.fromAction { dao.clear() }.subscribeOn(Schedulers.io())
    }

    override fun onReset(): Completable = deleteAll()

    override fun getAll(): Observable<List<Tutorial>> = dao.getAll().subscribeOn(Schedulers.io())

    override fun get(id: UUID): Observable<Tutorial> = dao.get(id).subscribeOn(Schedulers.io())

    override fun getTutorialSteps(id: UUID): Observable<List<TutorialStep>> =
        dao.getSteps(id).subscribeOn(Schedulers.io())

    /**
     * Emits only once both sources have emitted, then again on every change to either. Tutorial
     * images come first, step images after, and duplicates are kept.
     */
    override fun getTutorialImages(): Observable<List<String>> =
        Observable.combineLatest(dao.getImages(), dao.getStepImages()) { tutorials, steps -> tutorials + steps }
            .subscribeOn(Schedulers.io())
}
