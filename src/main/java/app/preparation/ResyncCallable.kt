package app.preparation

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.Callable
import sync.session.ClearSubjectAction
import sync.session.CompletionState
import sync.session.FetchSyncDataFunction
import sync.session.PersonalSyncTask

/**
 * Starts a sync run of [task] unless one is running, and gives the run's outcome: COMPLETED once
 * the data is stored and the listeners are done, or the run's error. A run that is not [fullSync]
 * asks for the changes since the last stored server time.
 */
internal class ResyncCallable(
    private val task: PersonalSyncTask,
    private val fullSync: Boolean
) : Callable<ObservableSource<CompletionState>> {

    override fun call(): ObservableSource<CompletionState> {
        // The lock on task makes concurrent callers share one run. Only the first caller creates
        // and stores the subject.
        val subject = synchronized(task) {
            task.completionSubject ?: CompletableSubject.create().also { created ->
                task.completionSubject = created
                // A full sync passes no last time, so the fetch is not limited to changes.
                val lastSync = if (fullSync) null else task.persistenceRepository.lastSync
                // The run starts when call() runs, not when the result is subscribed.
                task.subscription = Single.just(true)
                    .flatMap(FetchSyncDataFunction(task, lastSync, fullSync))
                    .doOnTerminate(ClearSubjectAction(task, 0))
                    .subscribe({ created.onComplete() }, created::onError)
            }
        }
        // The subject keeps its end, so a late subscriber still gets COMPLETED or the error.
        return subject.andThen(Observable.just(CompletionState.COMPLETED))
    }
}
