/*
 * Carries requests to and from a coffee machine over a Bluetooth LE link. Each read or write
 * becomes a named frame (such as "HR" or "HW") that is queued on the framing channel. The
 * Transport `send` writes the encoded bytes to the write characteristic in pieces of at most 20
 * bytes. Incoming notifications are fed byte by byte into the channel's parser. Decoded frames
 * reach `onFrameReceived`, which routes them by name into per-type subjects that pending requests
 * wait on. A one-permit semaphore lets only one request be outstanding at a time, and connection
 * progress is published through a behavior subject that `onDisconnect` resets.
 */
package de.miritra.melitta.connect.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import com.cyritro.sweetblue.BleDeviceState
import com.cyritro.sweetblue.BleManagerState
import com.cyritro.sweetblue.BleNotify
import com.cyritro.sweetblue.BleWrite
import com.cyritro.sweetblue.BondListener
import com.cyritro.sweetblue.NotificationListener
import com.cyritro.sweetblue.ReadWriteListener
import com.cyritro.sweetblue.rx.RxBleDevice
import com.cyritro.sweetblue.rx.RxBleManager
import com.cyritro.sweetblue.rx.RxManagerStateEvent
import com.cyritro.sweetblue.rx.exception.ReadWriteException
import dagger.Lazy
import net.melvilin.FrameChannel as EFComLib
import net.melvilin.ErrorCode
import net.melvilin.Frame
import net.melvilin.FrameListener
import net.melvilin.SendFrameEvent
import net.melvilin.StartEvent
import net.melvilin.StopEvent
import net.melvilin.Transport
import gatt.Characteristics
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import logging.Logger
import app.settings.DeviceSettingsSource as DeviceSettingsRepository
import connection.DeviceStateRepositoryImpl as DeviceSettingsRepositoryImpl
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.Semaphore
import kotlin.math.min

/**
 * Bluetooth communication with the machine.
 * Uses the SweetBlue library for Bluetooth connections and EFComLib for
 * framing and unframing.
 */
class BluetoothRepositoryImpl(
        private val bleManager: RxBleManager,
        private val efComLib: Lazy<EFComLib>,
        private val context: Lazy<Context>,
        private val listeners: Lazy<Set<BluetoothListener>>,
        private val deviceSettingsRepository: DeviceSettingsRepository
) : AdvancedBluetoothRepository, Transport, FrameListener {

    /**
     * Set in setupDeviceCommunication and cleared by onDisconnect. When it is null, `send` writes
     * nothing and sendFrameBlocking fails with NotConnectedException.
     */
    private var connectedDevice: RxBleDevice? = null
    /**
     * A fresh id is drawn for each sent frame. The response timer compares its captured id with
     * this field, so a timer left over from an earlier frame cannot tear down the link after a
     * newer frame has gone out.
     */
    private var receiveId: UUID? = null
    /**
     * The running response timer, or null when no reply is awaited. stopWaitingForMachineResponse
     * nulls it, which also defeats the non-null check in the timer callback.
     */
    private var receiveTimeout: Disposable? = null

    /**
     * Starts at DISCONNECTED. onDisconnect reads its current value to decide whether a disconnect
     * still has to be announced.
     */
    private val connectionState: BehaviorSubject<ConnectionState> = BehaviorSubject.createDefault(ConnectionState.DISCONNECTED)

    /**
     * The reply subjects are PublishSubjects, so only subscribers present when a frame arrives see
     * it. readValue and writeValue subscribe to them before the request frame is queued.
     */
    private val status: PublishSubject<Status> = PublishSubject.create()
    private val acknowledgements: PublishSubject<Boolean> = PublishSubject.create()
    private val alphanumerics: PublishSubject<AlphanumericValue> = PublishSubject.create()
    private val recipes: PublishSubject<MachineRecipe> = PublishSubject.create()
    private val numericals: PublishSubject<NumericalValue> = PublishSubject.create()
    private val versions: PublishSubject<String> = PublishSubject.create()
    /**
     * Filled by onError and exposed through getEncryptionErrors. Pending reads, writes and
     * connections also fail on it.
     */
    private val encryptionErrors: PublishSubject<ErrorCode> = PublishSubject.create()
    /**
     * Filled by failed notifications, failed BLE writes and keep-alive errors other than
     * EncryptionException and NotConnectedException.
     */
    private val connectionErrors: PublishSubject<Throwable> = PublishSubject.create()

    /**
     * Never completes while the subject stays open. Merged or raced with a request, it only makes
     * the request fail with the first error pushed after subscription. Earlier errors are not
     * replayed.
     */
    private fun connectionErrorsAsExceptions(): Completable =
            connectionErrors
                    .flatMapCompletable { Completable.error(it) }

    /**
     * Wraps each pushed ErrorCode in EncryptionException, so callers see one exception type for
     * protocol-level failures.
     */
    private fun encryptionErrorsAsExceptions(): Completable =
            encryptionErrors
                    .flatMapCompletable { Completable.error(EncryptionException(it)) }

    /**
     * Deferred so that the bond state is checked at subscription time, not when the Completable is
     * built.
     */
    @SuppressLint("MissingPermission")
    private fun ensureBonded(device: RxBleDevice): Completable =
            Completable
                    .defer {
                        if (device.isAny(BleDeviceState.BONDED)) {
                            Logger.debug()
                            Completable.complete()
                        } else {
                            Logger.debug()

                            // Start and immediately cancel a discovery before bonding
                            BluetoothAdapter.getDefaultAdapter().run {
                                startDiscovery()
                                cancelDiscovery()
                            }

                            Completable
                                    .create { emitter ->
                                        device.bleDevice.bond {
                                            // A bond already under way counts as success, so a
                                            // repeated bond request does not fail the connection.
                                            if (it.wasSuccess() || it.status() == BondListener.Status.ALREADY_BONDING_OR_BONDED) {
                                                Logger.debug()
                                                emitter.onComplete()
                                            } else if (it.wasCancelled()) {
                                                Logger.debug()
                                                emitter.tryOnError(BondingFailedException())
                                            } else if (!it.status().isNull) {
                                                Logger.debug()
                                                emitter.tryOnError(BondingFailedException())
                                            }
                                        }
                                    }
                        }
                    }

    /**
     * sendLock serializes frame setup, and the single permit allows one request in flight. Because
     * acquire happens inside the lock, a second sender blocks there until a reply, an error or the
     * timeout releases the permit. stopWaitingForMachineResponse synchronizes on the semaphore
     * rather than on sendLock, so it can release while a sender waits.
     */
    private val sendLock = Object()
    private val sendReceiveSemaphore = Semaphore(1)

    /**
     * Runs on the io scheduler because sendFrameBlocking may block on the semaphore for up to the
     * response timeout.
     */
    private fun sendFrame(command: String, bytes: ByteArray?): Completable =
            Completable.fromAction { this.sendFrameBlocking(command, bytes) }
                    .subscribeOn(Schedulers.io())

    /**
     * The order is: take the permit, check the connection, arm the response timer, then queue the
     * frame. Any failure after acquiring hands the permit back before rethrowing.
     */
    private fun sendFrameBlocking(command: String, bytes: ByteArray?) {
        try {
            synchronized(sendLock) {
                sendReceiveSemaphore.acquire()
                Logger.debug()

                // Do not proceed if we were disconnected
                if (connectedDevice == null) throw NotConnectedException()
                receiveId = UUID.randomUUID()
                // After FRAME_TIMEOUT seconds without a reply to this frame, the link is marked
                // lost and torn down. It passes false to stopWaitingForMachineResponse because the
                // disposable in question belongs to this very timer.
                receiveTimeout = Single.just(receiveId).delay(FRAME_TIMEOUT, TimeUnit.SECONDS).subscribe { id: UUID? ->
                    if (receiveTimeout != null && receiveId == id) {
                        Logger.warn()
                        onDisconnect(true)
                        stopWaitingForMachineResponse(false)
                        bleManager.disconnectAll()
                    }
                }
                // Queuing the frame hands it to the framing channel. The encoded bytes come back
                // out through `send`.
                efComLib.get().frames.add(SendFrameEvent(Frame(command, bytes, true, true)))
                Logger.debug()
            }
        } catch (e: InterruptedException) {
            // An interrupt while waiting for the permit is swallowed, so the action completes
            // without sending anything.
            Logger.debug()
        } catch (e: Exception) {
            // Covers NotConnectedException thrown after the permit was taken. It frees the permit
            // so later requests are not blocked.
            stopWaitingForMachineResponse()
            throw (e)
        }
    }

    /**
     * Races the filtered reply stream against the send and both error streams. sendFrame completes
     * without an item, so firstOrError takes the first reply or the first error. For example,
     * readNumericalValue(5) waits for an "HR" reply whose id is 5. The timeout starts at
     * subscription, so time spent waiting for the send permit counts against the three seconds.
     */
    private fun <T> readValue(observable: Observable<T>, command: String, bytes: ByteArray?): Single<T> {
        Logger.debug()

        bytes?.let {
            it.toHexString()
        }

        return Observable
                .merge(
                        observable,
                        sendFrame(command, bytes).toObservable(),
                        encryptionErrorsAsExceptions().toObservable(),
                        connectionErrorsAsExceptions().toObservable()
                )
                .firstOrError()
                .timeout(FRAME_TIMEOUT, TimeUnit.SECONDS)
                .doOnError { Logger.error() }
    }

    /**
     * The first source to terminate wins the amb race. The send is followed by never(), so it can
     * win only by failing. Acknowledgement frames carry no id, so the first "A" (complete) or "N"
     * (NotAcknowledgedException) after subscription settles the write.
     */
    private fun writeValue(command: String, bytes: ByteArray?): Completable {
        bytes?.let {
            it.toHexString()
        }.also {
            Logger.debug()
        }

        return Completable.amb(listOf(
                acknowledgements.firstOrError()
                        .flatMapCompletable { acknowledged: Boolean ->
                            if (acknowledged) Completable.complete() else Completable.error(NotAcknowledgedException())
                        },
                sendFrame(command, bytes)
                        .andThen(Completable.never()),
                encryptionErrorsAsExceptions(),
                connectionErrorsAsExceptions()
        ))
                .timeout(FRAME_TIMEOUT, TimeUnit.SECONDS)
                .doOnError { Logger.error() }
    }

    /**
     * The predicate retries only FAILED_TO_SEND_OUT, and at most twice, so there are three
     * attempts in all. CANCELLED_FROM_DISCONNECT is then turned into completion. Any other error
     * reaches the error handler in `send`.
     */
    private fun writeAndLog(device: RxBleDevice, bytes: ByteArray): Completable =
            device
                    .write(BleWrite(Characteristics.WRITE).setBytes(bytes))
                    .doOnSubscribe {
                        bytes.toHexString()
                        Logger.verbose()
                    }
                    .doOnSuccess {
                        Logger.verbose()
                    }
                    .doOnError {
                        if (it is ReadWriteException) {
                            Logger.warn()
                        }
                    }
                    .retry(2) {
                        // Retry if FAILED_TO_SEND_OUT
                        it is ReadWriteException && it.rxEvent.status() == ReadWriteListener.Status.FAILED_TO_SEND_OUT
                    }
                    .ignoreElement()
                    .onErrorResumeNext {
                        // CANCELLED_FROM_DISCONNECT completes without an error
                        if (it is ReadWriteException && it.rxEvent.status() == ReadWriteListener.Status.CANCELLED_FROM_DISCONNECT) {
                            Completable.complete()
                        } else {
                            Completable.error(it)
                        }
                    }

    /**
     * The Completable merges the manager-state watcher, the connect action, encryption errors and
     * a state watcher. The watcher and the subjects never complete, so the merge stays alive until
     * an error or disposal, and this is what keeps the connection open. The state was set to
     * CONNECTING just before and onConnected sets CONNECTED, so the value replayed by the behavior
     * subject does not trip the state watcher.
     */
    private fun setupDeviceCommunication(device: RxBleDevice): Completable =
            Completable
                    .defer {
                        Logger.debug()

                        connectedDevice = device

                        val notification = BleNotify(Characteristics.NOTIFY)
                        notification.setNotificationListener(NotificationListener { notificationEvent ->
                            if (notificationEvent.wasSuccess()) {
                                val parser = efComLib.get().parser
                                val data = notificationEvent.data()
                                // Feeding is synchronized on the parser, so bytes from overlapping
                                // notification callbacks are not interleaved inside one frame.
                                synchronized(parser) {
                                    for (b in data) {
                                        parser.feed(b)
                                    }
                                }
                                notificationEvent.data_utf8()
                                Logger.debug()
                                notificationEvent.data().toHexString()
                                Logger.debug()
                            } else {
                                Logger.warn()
                                // A failed notification fails every pending read, write and
                                // connect through connectionErrors.
                                connectionErrors.onNext(ConnectionException(notificationEvent.status()))
                            }
                        })
                        device.bleDevice.enableNotify(notification)
                        connectionState.onNext(ConnectionState.CONNECTING)

                        Completable.merge(listOf(
                                bleManager
                                        .observeMgrStateEvents()
                                        .doOnNext {
                                            if (it.didEnter(BleManagerState.TURNING_OFF)) {
                                                Logger.debug()
                                                // The state becomes CONNECTION_LOST. The state
                                                // watcher below then ends this Completable with
                                                // NotConnectedException, which the keep-alive error
                                                // handler does not announce a second time.
                                                onDisconnect(true)
                                            }
                                        }
                                        .ignoreElements(),
                                Completable
                                        .fromAction { onConnected() },
                                encryptionErrorsAsExceptions(),
                                connectionState
                                        .filter { it == ConnectionState.CONNECTION_LOST || it == ConnectionState.DISCONNECTED }
                                        .flatMapCompletable { Completable.error(NotConnectedException()) }
                        ))
                                .doOnComplete { Logger.debug() }
                    }

    /**
     * A 4-byte payload: the process as a big-endian short followed by two zero bytes. For example,
     * a process value of 3 gives 00 03 00 00.
     */
    override fun cancelProcess(process: Process): Completable =
            Completable.defer {
                val buffer = ByteBuffer.allocate(4)
                buffer.putShort(process.value)

                writeValue("HZ", buffer.array())
            }

    /**
     * Proceeds only while the settings report the app as in the foreground, and expects the
     * settings source to be the Impl type, since the cast throws otherwise. It starts BleService
     * for the address and then waits for a state change. skip(1) drops the replayed current state,
     * so even an already CONNECTED link must change state before this completes. No timeout
     * applies here.
     */
    override fun connect(address: String): Completable =
            (deviceSettingsRepository as DeviceSettingsRepositoryImpl)
                    .foreground
                    .firstOrError()
                    .flatMapCompletable { foreground: Boolean ->
                        if (foreground) {
                            Observable
                                    .merge<Any>(
                                            Completable
                                                    .fromAction {
                                                        context.get().startService(BleService.newIntent(context.get(), address))
                                                    }
                                                    .toObservable(),
                                            getConnectionState().skip(1)
                                                    .switchMapMaybe { state: ConnectionState ->
                                                        when (state) {
                                                            ConnectionState.CONNECTED -> Maybe.just(Unit)
                                                            ConnectionState.CONNECTION_LOST -> {
                                                                // A lost connection also tears down every device
                                                                // before failing the caller.
                                                                bleManager.disconnectAll()
                                                                Maybe.error<Unit>(NotConnectedException())
                                                            }
                                                            else -> Maybe.empty<Unit>()
                                                        }
                                                    },
                                            encryptionErrorsAsExceptions().toObservable(),
                                            connectionErrorsAsExceptions().toObservable()
                                    )
                                    .firstOrError()
                                    .ignoreElement()
                        } else {
                            Completable.error(NotInForegroundException())
                        }
                    }
                    .doOnError { Logger.debug() }


    /**
     * Connects the device and keeps the link open for as long as the returned Completable is
     * subscribed. It completes at once when the address gives a null device, or when the device is
     * already connecting or connected, so only the bond, connect and setup path stays alive. The
     * enabled setting is read with blockingFirst on the subscribing thread.
     */
    override fun connectAndKeepAlive(address: String): Completable {
        return Single.just(address)
                .flatMapCompletable { macAddress: String ->
                    Logger.debug()

                    // Only an explicit "disabled" setting blocks the connection
                    if ((deviceSettingsRepository as DeviceSettingsRepositoryImpl).observeBluetoothEnabled().blockingFirst() != false) {
                        val device = bleManager.newDevice(macAddress)
                        if (device.isNull) {
                            Logger.debug()
                            Completable.complete()
                        } else {
                            if (device.isAny(BleDeviceState.CONNECTED, BleDeviceState.CONNECTING, BleDeviceState.INITIALIZING, BleDeviceState.INITIALIZED)) {
                                Logger.debug()
                                Completable.complete()
                            } else {
                                Logger.debug()

                                ensureBonded(device)
                                        .andThen(device.connect())
                                        .andThen(setupDeviceCommunication(device))
                            }
                        }
                    } else {
                        Logger.debug()
                        Completable.error(BluetoothDisabledException())
                    }
                }
                .doOnDispose {
                    // Unsubscribing is the normal way to disconnect, so the resulting state is
                    // DISCONNECTED rather than CONNECTION_LOST.
                    Logger.debug()
                    bleManager.disconnectAll()
                    onDisconnect(false)
                }
                .doOnError {
                    Logger.debug()

                    // Encryption errors were already published by onError. A NotConnectedException
                    // comes from a state change that was already announced, so neither is reported
                    // again.
                    if (it !is EncryptionException && it !is NotConnectedException) {
                        connectionErrors.onNext(it)
                    }

                    if (it !is NotConnectedException) {
                        onDisconnect(true)
                    }
                }
    }

    override fun disconnect(address: String): Completable =
            Completable
                    .fromAction {
                        Logger.debug()
                        // onDisconnect runs only when the library reports that a disconnect was
                        // actually issued.
                        if (bleManager.getDevice(address).disconnect()) {
                            onDisconnect(false)
                            Logger.debug()
                        }
                    }

    /**
     * Subscribers get the current state first and then only real changes. A repeated onNext of the
     * same state is filtered out.
     */
    override fun getConnectionState(): Observable<ConnectionState> = connectionState.distinctUntilChanged()

    /** The advertised name of the device at [address] (the setup tells the machine type by it). */
    fun deviceName(address: String): String = bleManager.getDevice(address).bleDevice.name_normalized

    override fun getEncryptionErrors(): Observable<ErrorCode> = encryptionErrors

    /**
     * StartEvent is queued before CONNECTED is published, so callers waiting on CONNECTED find the
     * channel already started.
     */
    private fun onConnected() {
        Logger.debug()

        efComLib.get()
                .frames
                .add(StartEvent())

        connectionState.onNext(ConnectionState.CONNECTED)
    }

    /**
     * connectedDevice is always cleared, but the state change, the channel reset and the listener
     * calls run only from CONNECTED or CONNECTING. For example, a timeout followed by disposal
     * first yields CONNECTION_LOST, and the second call then finds CONNECTION_LOST and does
     * nothing more.
     */
    private fun onDisconnect(error: Boolean) {
        connectedDevice = null
        if (listOf(ConnectionState.CONNECTED, ConnectionState.CONNECTING).contains(connectionState.value)) {
            connectionState.onNext(
                    if (error) {
                        ConnectionState.CONNECTION_LOST
                    } else {
                        ConnectionState.DISCONNECTED
                    }
            )

            Logger.debug()

            // Clearing drops frames still queued for the old link before StopEvent is queued.
            efComLib.get().frames.apply {
                clear()
                add(StopEvent())
            }

            // Each listener supplies a Completable. They are merged and started without waiting
            // for the result.
            listeners
                    .get()
                    .map { it.onDisconnect() }
                    .apply {
                        Completable.merge(this).subscribe()
                    }
        }
    }

    /**
     * The error is published before teardown, so pending requests fail with EncryptionException
     * rather than time out. The permit is released last, after the state is CONNECTION_LOST.
     */
    override fun onError(error: ErrorCode) {
        Logger.warn()
        encryptionErrors.onNext(error)
        bleManager.disconnectAll()
        onDisconnect(true)
        stopWaitingForMachineResponse()
    }

    /**
     * Any frame, even one that was not requested or has no name, frees the send permit and cancels
     * the response timer. Frame names not listed below are otherwise ignored.
     */
    override fun onFrameReceived(frame: Frame) {
        Logger.verbose()

        stopWaitingForMachineResponse()

        frame.name?.let {
            val payload = frame.payload

            when (it) {
                "A" -> acknowledgements.onNext(true)
                "N" -> acknowledgements.onNext(false)
                "HA" -> alphanumerics.onNext(AlphanumericValue.fromPayload(payload))
                "HC" -> recipes.onNext(MachineRecipe.fromPayload(payload))
                "HR" -> numericals.onNext(NumericalValue.fromPayload(payload))
                "HV" -> versions.onNext(payload.toString(Charsets.UTF_8))
                "HX" -> {
                    val newStatus = Status.fromPayload(payload)
                    status.onNext(newStatus)

                    // A switch-off status stops the service and ends the link as a normal
                    // DISCONNECTED, not as a loss.
                    if (newStatus.process == Process.SWITCH_OFF) {
                        context.get()
                                .stopService(Intent(context.get(), BleService::class.java))
                        onDisconnect(false)
                    }
                }
            }
        }
    }

    /**
     * Replies are filtered by id, so an "HA" reply for another id does not satisfy this read.
     */
    override fun readAlphanumericValue(id: Short): Single<String> =
            readValue(
                    alphanumerics.filter { it.id == id },
                    "HA",
                    id.toByteArray()
            ).map { it.value }

    override fun readNumericalValue(id: Short): Single<Int> =
            readValue(
                    numericals.filter { it.id == id },
                    "HR",
                    id.toByteArray()
            ).map { it.value }

    override fun readRecipe(id: Short): Single<MachineRecipe> =
            readValue(
                    recipes.filter { it.id == id },
                    "HC",
                    id.toByteArray()
            )

    /**
     * Sends "HX" with no payload. Any status frame that arrives first satisfies the read,
     * including one the machine sends unprompted.
     */
    override fun readStatus(): Single<Status> =
            readValue(
                    status,
                    "HX",
                    null
            )

    override fun readVersion(): Single<String> =
            readValue(
                    versions,
                    "HV",
                    null
            )

    /**
     * Writes bytes to the connected device, or logs and drops them when there is none. For
     * example, 45 bytes are written in order as 20, 20 and 5 through concat, so a failed piece
     * stops the rest. Failures go to sendErrorHandler, which frees the send permit.
     */
    @SuppressLint("CheckResult")
    override fun send(bytes: ByteArray) {
        val sendCompletable: Completable =
                connectedDevice
                        ?.let {
                            when {
                                bytes.size <= 20 -> writeAndLog(it, bytes)
                                else -> {
                                    val chunks = bytes.asList().windowed(20, 20, true)
                                    Completable.concat(
                                            chunks.map { chunk ->
                                                writeAndLog(it, chunk.toByteArray())
                                            }
                                    )
                                }
                            }
                        }
                        ?: run {
                            Logger.warn()
                            return
                        }

        sendCompletable.subscribe({ }, { sendErrorHandler(it) })
    }

    /**
     * An 18-byte payload: a 2-byte process followed by data. Data shorter than 16 bytes leaves
     * zero padding, and data longer than 16 bytes makes ByteBuffer throw BufferOverflowException.
     */
    override fun startProcess(process: Process, data: ByteArray): Completable =
            Completable.defer {
                val buffer = ByteBuffer.allocate(18)
                buffer.putShort(process.value)
                buffer.put(data)

                writeValue("HE", buffer.array())
            }

    override fun writeAlphanumericValue(id: Short, value: String): Completable =
            Completable.defer {
                // Trimmed to 64 characters; the UTF-8 form is further cut to 64 bytes so the 66
                // byte buffer cannot overflow.
                val utf8Value = value
                        .substring(0, min(value.length, 64))
                        .toByteArray(Charsets.UTF_8)

                // Unused bytes stay zero. For example, "abc" gives 2 id bytes, 3 text bytes and 61
                // zeros.
                val buffer = ByteBuffer.allocate(Short.SIZE_BYTES + 64)
                buffer.putShort(id)
                buffer.put(utf8Value, 0, min(utf8Value.size, 64))

                writeValue("HB", buffer.array())
            }

    override fun writeNumericalValue(id: Short, value: Int): Completable =
            Completable.defer {
                // A 6-byte payload with both values big-endian. For example, id 7 and value 300
                // give 00 07 00 00 01 2C.
                val buffer = ByteBuffer.allocate(Short.SIZE_BYTES + Int.SIZE_BYTES)
                buffer.putShort(id)
                buffer.putInt(value)

                writeValue("HW", buffer.array())
            }

    override fun writeRecipe(id: Short, type: RecipeType, key: RecipeKey?, component1: RecipeComponent, component2: RecipeComponent, sub: RecipeComponent?): Completable =
            Completable.defer {
                // Fields are packed in order with no gaps, so when key or sub is null the
                // following bytes move up. The unused tail of the 66 bytes stays zero.
                val buffer = ByteBuffer.allocate(66)

                buffer.putShort(id)
                buffer.put(type.value)
                key?.let { buffer.put(it.value) }
                buffer.put(component1.toByteArray())
                buffer.put(component2.toByteArray())
                sub?.let { buffer.put(it.toByteArray()) }

                writeValue("HJ", buffer.array())
            }

    // Frees the send slot; with lock set, the pending response timeout is cancelled too
    private fun stopWaitingForMachineResponse(lock: Boolean = true) {
        // Releases only while the permit is taken, so a call without a matching acquire adds no
        // extra permits.
        synchronized(sendReceiveSemaphore) {
            if (sendReceiveSemaphore.availablePermits() == 0) sendReceiveSemaphore.release()
        }

        if (lock) {
            receiveTimeout?.dispose()
        }
        // Nulled in both modes, so a timer that was not disposed finds no pending request when it
        // checks.
        receiveTimeout = null

        Logger.debug()
    }

    /**
     * A failed BLE write fails pending requests through connectionErrors and frees the permit so
     * the next request can go out.
     */
    private fun sendErrorHandler(it: Throwable) {
        connectionErrors.onNext(it)
        stopWaitingForMachineResponse()
    }


    companion object {
        /**
         * Used both for the per-frame response timer in sendFrameBlocking and for the Rx timeouts
         * on reads and writes.
         */
        private const val FRAME_TIMEOUT = 3L // Seconds

        // Bodies that the Java lambda classes (BluetoothAction, BluetoothFunction,
        // BluetoothTaskAction, BluetoothMapFunction, MachineRecipeTask, RecipeObservableCallable, RecipeFilterFunction)
        // call on the repository.

        @JvmStatic
        fun disconnectAddress(repository: BluetoothRepositoryImpl, address: String) =
                repository.disconnect(address).blockingAwait()

        /**
         * Does the same as the service start inside connect.
         */
        @JvmStatic
        fun startBleService(repository: BluetoothRepositoryImpl, address: String) {
            repository.context.get().startService(BleService.newIntent(repository.context.get(), address))
        }

        /**
         * Repeats the TURNING_OFF check from setupDeviceCommunication and returns Unit as the
         * callback result.
         */
        @JvmStatic
        fun onManagerStateEvent(repository: BluetoothRepositoryImpl, event: RxManagerStateEvent): Any {
            if (event.didEnter(BleManagerState.TURNING_OFF)) repository.onDisconnect(true)
            return Unit
        }

        @JvmStatic
        fun sendErrorHandler(repository: BluetoothRepositoryImpl, error: Throwable): Any = repository.sendErrorHandler(error)

        /**
         * Does the same as the state mapping inside connect: CONNECTED succeeds, CONNECTION_LOST
         * tears down and fails, and any other state emits nothing.
         */
        @JvmStatic
        fun mapConnectionState(repository: BluetoothRepositoryImpl, state: ConnectionState): Maybe<Unit> = when (state) {
            ConnectionState.CONNECTED -> Maybe.just(Unit)
            ConnectionState.CONNECTION_LOST -> {
                repository.bleManager.disconnectAll()
                Maybe.error(NotConnectedException())
            }
            else -> Maybe.empty()
        }

        @JvmStatic
        fun connectAndKeepAliveAddress(repository: BluetoothRepositoryImpl, address: String): Completable =
                repository.connectAndKeepAlive(address)

        /**
         * Repeats the doOnError rules of connectAndKeepAlive.
         */
        @JvmStatic
        fun handleKeepAliveError(repository: BluetoothRepositoryImpl, error: Throwable): Any {
            if (error !is EncryptionException && error !is NotConnectedException) repository.connectionErrors.onNext(error)
            if (error !is NotConnectedException) repository.onDisconnect(true)
            return Unit
        }

        /**
         * Repeats the response-timer check, so only the still-current request id triggers a
         * teardown.
         */
        @JvmStatic
        fun onReceiveTimeout(repository: BluetoothRepositoryImpl, id: UUID): Any {
            if (repository.receiveTimeout != null && repository.receiveId == id) {
                repository.onDisconnect(true)
                repository.stopWaitingForMachineResponse(false)
                repository.bleManager.disconnectAll()
            }
            return Unit
        }

        /**
         * Invokes the function with value and returns its result as a CompletableSource.
         */
        @JvmStatic
        fun applyKeepAliveCompletable(function: BluetoothFunction, value: Any?) = function.invoke(value) as CompletableSource

        @JvmStatic
        fun onConnectedFromSetup(repository: BluetoothRepositoryImpl) = repository.onConnected()

        /**
         * Repeats the doOnDispose path of connectAndKeepAlive, ending in DISCONNECTED.
         */
        @JvmStatic
        fun disconnectAndNotify(repository: BluetoothRepositoryImpl) {
            repository.bleManager.disconnectAll()
            repository.onDisconnect(false)
        }

        @JvmStatic
        fun setupDeviceCommunicationFor(repository: BluetoothRepositoryImpl, device: RxBleDevice) =
                repository.setupDeviceCommunication(device)

        /**
         * Takes its arguments in a different order from cancelProcess and passes them through.
         */
        @JvmStatic
        fun cancelProcessPayload(process: Process, repository: BluetoothRepositoryImpl) = repository.cancelProcess(process)

        @JvmStatic
        fun writeAlphanumericPayload(value: String, id: Short, repository: BluetoothRepositoryImpl) =
                repository.writeAlphanumericValue(id, value)

        /**
         * The id predicates match the filters used in readAlphanumericValue, readRecipe and
         * readNumericalValue.
         */
        @JvmStatic
        fun matchesAlphanumericId(id: Short, value: AlphanumericValue) = value.id == id

        @JvmStatic
        fun matchesRecipeId(id: Short, recipe: MachineRecipe) = recipe.id == id

        @JvmStatic
        fun matchesNumericalId(id: Short, value: NumericalValue) = value.id == id
    }
}
