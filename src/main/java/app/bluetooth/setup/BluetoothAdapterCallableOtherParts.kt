// Branches of another version dropped from BluetoothAdapterCallable.kt: nothing constructs them and
// they name a sync repository and a device helper that exist nowhere (syncSubject, syncRestService,
// syncDisposable, BluetoothRepositoryImpl.runForDevice). Out of the build.
package app.bluetooth.setup

import app.sync.SyncDataFunction
import app.sync.SyncFinallyAction
import app.sync.SyncRepository
import com.cyritro.sweetblue.rx.RxBleDevice
import de.miritra.melitta.connect.bluetooth.BluetoothRepositoryImpl
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject

         /**
          * Kind 1: at most one sync runs per repository; every caller meanwhile gets the same
          * subject and so the same result.
          */
         1 -> {
            val repository = value as SyncRepository
            // The lock on the repository keeps two callers from both seeing no subject and
            // starting two syncs.
            return synchronized(repository) {
               var subject = repository.syncSubject
               // Start a sync only if none is running yet.
               if (subject == null) {
                  // A CompletableSubject keeps its terminal event, so a caller subscribing after
                  // the sync ends still gets the outcome.
                  val created = CompletableSubject.create()
                  subject = created
                  repository.syncSubject = created
                  val syncCompletable = repository.syncRestService.getSyncData(null, false)
                     .subscribeOn(Schedulers.io())
                     .flatMapCompletable(SyncDataFunction(repository, null))
                  // merge runs every listener at once and fails on the first error; with no
                  // listeners it completes at once.
                  val listenersCompletable = Completable.merge(
                     repository.resyncCompletedListeners.map { it.onResyncCompleted() }
                  )
                  // Listeners run only after the sync data has been applied; the shared subject
                  // carries the result to every caller.
                  repository.syncDisposable = syncCompletable.andThen(listenersCompletable)
                     .doFinally(SyncFinallyAction(repository, 0))
                     .subscribe(created::onComplete, created::onError)
               }
               subject
            }
         }
         2 -> return BluetoothRepositoryImpl.runForDevice(value as RxBleDevice)
