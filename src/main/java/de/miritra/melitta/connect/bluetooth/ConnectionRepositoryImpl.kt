/*
 * Builds a connected flag, merged numeric error codes and a polled machine status stream on top of
 * a BluetoothRepository, and reconnects to the last stored address on request. autoConnect takes
 * one connection state, then at most one stored address, then connects. The status stream is built
 * once at construction and shared by all subscribers. The companion holds static versions of these
 * steps that take the repository as an argument.
 */
package de.miritra.melitta.connect.bluetooth

import app.camera.NoRequirement
import app.camera.Requirement
import app.camera.Some
import dagger.Lazy
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.TimeUnit
import app.settings.AppSettingsRepository
import timber.log.Timber

internal class ConnectionRepositoryImpl(
    private val bluetoothRepository: BluetoothRepository,
    private val appSettingsRepository: Lazy<AppSettingsRepository>,
) : ConnectionRepository {

    /**
     * Connect with the last connected address unless already connected
     */
    override fun autoConnect(): Completable =
        isConnected()
            .firstOrError()
            .flatMap { isConnected ->
                if (isConnected) {
                    Timber.d("Auto connect: already connected")
                    // NoRequirement is not a Some, so this path reaches the complete branch below
                    // and no connect call is made.
                    Single.just(NoRequirement)
                } else {
                    // The lazy settings repository is first resolved here, only when not
                    // connected, and only the current stored address is taken.
                    appSettingsRepository.get().observeLastAddress().firstOrError()
                }
            }
            .flatMapCompletable { lastAddress ->
                val address = (lastAddress as? Some)?.value
                if (address != null) {
                    Timber.d("Auto connect: connect to $address")
                    // A connect failure, like any earlier error in the chain, becomes completion
                    // through onErrorComplete, so autoConnect never fails for callers.
                    bluetoothRepository.connect(address)
                } else {
                    Timber.d("Auto connect: no stored connection")
                    Completable.complete()
                }
            }
            .onErrorComplete()

    override fun isConnected(): Observable<Boolean> =
        bluetoothRepository.getConnectionState()
            .map { it == ConnectionState.CONNECTED }

    override fun getConnectionErrors(includeConnectionLost: Boolean): Observable<Int> =
        mutableListOf<Observable<Int>>().apply {
            add(bluetoothRepository.getEncryptionErrors().map { it.getCode() })
            if (includeConnectionLost) {
                // Connection-lost events are reported as 6, the number getCode gives to error
                // codes outside its list, not the 4 it gives ErrorCode.CONNECTION_LOST; both
                // sources are merged in arrival order.
                add(
                    bluetoothRepository.getConnectionState()
                        .filter { it == ConnectionState.CONNECTION_LOST }
                        .map { 6 }
                )
            }
        }.let { Observable.merge(it) }

    /**
     * Periodically poll machine status
     */
    private val machineStatus: Observable<Status> = isConnected()
        .switchMap { isConnected ->
            if (isConnected) {
                // While connected, status is read once per second, consecutive equal statuses are
                // dropped, and any readStatus error ends the shared stream for every subscriber.
                Observable.interval(1, TimeUnit.SECONDS)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .flatMapSingle { bluetoothRepository.readStatus() }
                    .distinctUntilChanged()
                    .toObservable()
            } else {
                // On disconnect, switchMap cancels polling and never() stays silent until the next
                // true. replay(1).refCount() shares one poll loop, gives new subscribers the
                // latest status and stops polling when the last subscriber leaves.
                Observable.never()
            }
        }
        .replay(1)
        .refCount()

    override fun observeMachineStatus(): Observable<Status> = machineStatus

    // Bodies that the Java lambda classes ConnectionFunction and BluetoothMapFunction call on the
    // repository.
    companion object {
        /**
         * Each apply function invokes the function and casts the result to the named source type;
         * any other result type throws ClassCastException.
         */
        @JvmStatic
        fun applyAutoConnectSingle(function: ConnectionFunction, value: Any?) = function.invoke(value) as SingleSource<*>

        @JvmStatic
        fun applyAutoConnectCompletable(function: ConnectionFunction, value: Any?) = function.invoke(value) as CompletableSource

        @JvmStatic
        fun applyReadStatus(function: ConnectionFunction, value: Any?) = function.invoke(value) as SingleSource<*>

        @JvmStatic
        fun applyMachineStatusObservable(function: ConnectionFunction, value: Any?) = function.invoke(value) as ObservableSource<*>

        @JvmStatic
        fun autoConnectWhenOnline(repository: ConnectionRepositoryImpl, isConnected: Boolean): Single<out Requirement<String>> =
            if (isConnected) Single.just(NoRequirement)
            else repository.appSettingsRepository.get().observeLastAddress().firstOrError()

        /**
         * Connects only for a Some with a non-null value and otherwise completes at once; errors
         * are not suppressed here.
         */
        @JvmStatic
        fun connectToLastAddress(repository: ConnectionRepositoryImpl, lastAddress: Requirement<String>): Completable =
            (lastAddress as? Some)?.value?.let { repository.bluetoothRepository.connect(it) }
                ?: Completable.complete()

        /**
         * The tick count is ignored, and each call starts a fresh status read.
         */
        @JvmStatic
        fun readMachineStatusOnTick(repository: ConnectionRepositoryImpl, tick: Long): Single<Status> =
            repository.bluetoothRepository.readStatus()

        @JvmStatic
        fun observeStatusWhenOnline(repository: ConnectionRepositoryImpl, isConnected: Boolean): Observable<Status> =
            if (isConnected) {
                Observable.interval(1, TimeUnit.SECONDS).toFlowable(BackpressureStrategy.LATEST)
                    .flatMapSingle { repository.bluetoothRepository.readStatus() }
                    .distinctUntilChanged().toObservable()
            } else {
                Observable.never()
            }
    }
}
