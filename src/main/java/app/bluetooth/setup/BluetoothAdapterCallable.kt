package app.bluetooth.setup

import app.optional.toNullable
import app.optional.toOptional
import app.sync.SyncDataFunction
import app.sync.SyncFinallyAction
import app.sync.SyncRepository
import app.util.optional.Optional
import com.cyritro.sweetblue.BleDevice
import com.cyritro.sweetblue.BleDeviceState
import com.cyritro.sweetblue.rx.RxBleDevice
import de.miritra.melitta.connect.bluetooth.BluetoothRepositoryImpl
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.Callable

/**
 * Deferred work picked by selector; value must have the type the branch casts to.
 */
class BluetoothAdapterCallable(
   val selector: Int,
   val value: Any?
) : Callable<Any?> {

   override fun call(): Any? {
      when (selector) {
         0 -> {
            val manager = value as ConnectionManager
            val initialized = manager.bleManager.getDevice(BleDeviceState.INITIALIZED)
            // BleDevice.NULL stands for no device and maps to an empty Optional.
            val device = if (initialized.bleDevice != BleDevice.NULL) initialized else null
            return device?.macAddress.toOptional()
         }
         1 -> {
            val repository = value as SyncRepository
            // The lock on the repository keeps two callers from both seeing no subject and
            // starting two syncs.
            return synchronized(repository) {
               var subject = repository.syncSubject
               // Start a sync only if none is running yet.
               if (subject == null) {
                  val created = CompletableSubject.create()
                  subject = created
                  repository.syncSubject = created
                  val syncCompletable = repository.syncRestService.getSyncData(null, false)
                     .subscribeOn(Schedulers.io())
                     .flatMapCompletable(SyncDataFunction(repository, null))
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
         else -> return (value as Optional<*>).toNullable()
      }
   }
}
