package de.miritra.melitta.connect.bluetooth

import app.camera.NoRequirement
import dagger.Lazy
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import settings.AppSettingsRepository
import timber.log.Timber
import app.util.AppUtils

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
                    // NoRequirement yields a null value from getValueOrNull, so the connected case
                    // ends in the no-address branch without connecting again.
                    Single.just(NoRequirement.INSTANCE)
                } else {
                    appSettingsRepository.get().observeLastAddress().firstOrError()
                }
            }
            .flatMapCompletable { lastAddress ->
                val address = AppUtils.getValueOrNull(lastAddress) as String?
                if (address != null) {
                    Timber.d("Auto connect: connect to $address")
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

    /**
     * Encryption errors and, if requested, connection losses are merged into one stream of integer
     * codes.
     */
    override fun getConnectionErrors(includeConnectionLost: Boolean): Observable<Int> =
        mutableListOf<Observable<Int>>().apply {
            add(bluetoothRepository.getEncryptionErrors().map { it.getCode() })
            if (includeConnectionLost) {
                add(
                    bluetoothRepository.getConnectionState()
                        .filter { it == ConnectionState.CONNECTION_LOST }
                        .map { 6 }
                )
            }
        }.let(Observable::merge)

    /**
     * Periodically poll machine status
     */
    private val machineStatus: Observable<Status> = isConnected()
        .switchMap { isConnected ->
            if (isConnected) {
                // Polls once a second while connected; LATEST drops ticks that arrive while a read
                // is still pending.
                Observable.interval(1, TimeUnit.SECONDS)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .flatMapSingle { bluetoothRepository.readStatus() }
                    .distinctUntilChanged()
                    .toObservable()
            } else {
                // While disconnected nothing is emitted, but replay still holds the last status
                // from before.
                Observable.never()
            }
        }
        .replay(1)
        .refCount()

    override fun observeMachineStatus(): Observable<Status> = machineStatus
}
