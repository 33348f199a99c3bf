package app.bluetooth.setup

import app.bluetooth.ForwardingCallback
import app.camera.Requirement
import app.freestyle.recipe.StateReducer
import app.recipes.DeviceRecipeHandler
import app.recipes.ZipFunction
import app.settings.AppSettingsRepositoryImpl
import app.settings.DeviceSettingsSource
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.cyritro.sweetblue.ScanOptions
import connection.DeviceStateCallable
import connection.DeviceStateRepositoryImpl
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import java.util.concurrent.TimeUnit

/**
 * The Bluetooth setup: it follows the Bluetooth and permission conditions, scans for the machines
 * once they allow it, connects the machine tapped and resets the Bluetooth stack on request.
 */
class BluetoothSetupViewModel(
    initialState: BluetoothSetupState,
    setupRepository: SetupRepository,
    deviceSettingsSource: DeviceSettingsSource,
) : BaseMvRxViewModel<BluetoothSetupState>(initialState) {
    /**
     * These casts throw at construction if other implementations are injected.
     */
    val manager = setupRepository as ConnectionManager
    private val deviceSettings = deviceSettingsSource as DeviceStateRepositoryImpl
    private val appSettings = manager.appSettingsRepository as AppSettingsRepositoryImpl
    private var settingsReading: Disposable? = null
    /**
     * Non-null exactly while a scan runs; the settings observer relies on it to start at most one.
     */
    private var scanning: Disposable? = null

    init {
        loadSettings()
        // A scan runs while the conditions allow it.
        onEach(BluetoothSetupState::settings) { settings ->
            if (settings()?.isScanReady != true) {
                // Loading, failure or conditions not met all stop a running scan.
                scanning?.dispose()
                scanning = null
            } else if (scanning == null) {
                // Only when none runs, so repeated ready readings do not restart the scan.
                scanning = scan()
            }
        }
    }

    /**
     * Reads the conditions anew: Bluetooth on, location on, the location and Bluetooth
     * permissions; the Bluetooth state is followed.
     */
    fun loadSettings() {
        // The previous reading is dropped first, so only one set of sources feeds the state.
        settingsReading?.dispose()
        // Emits once all four have a value; later Bluetooth changes re-emit with the other three
        // as first read.
        settingsReading = Observable.combineLatest(
            deviceSettings.observeBluetoothEnabled(),
            Observable.fromCallable(DeviceStateCallable(deviceSettings, 2)),
            permission(3).toObservable(),
            permission(1).toObservable(),
            Function4(ConnectionStateConstructorRef.INSTANCE),
        ).execute { reduce(7, it) }
    }

    /**
     * A refused permission is not asked for again: the conditions then close the screen.
     */
    fun onPermissionResult(granted: Boolean) {
        // Granted needs no write; a refusal clears the explanation flag before the conditions are
        // read again.
        val explanation = if (granted) Completable.complete()
        else AppSettingsRepositoryImpl.setOnIo(appSettings.locationPermissionExplanation, false)
        // The new reading starts only after the flag write completes; disposeOnClear ends it with
        // the view model.
        explanation.subscribe { loadSettings() }.disposeOnClear()
    }

    /**
     * Connects the machine tapped and selects it (DisconnectFlow); the machine already connected is
     * disconnected instead.
     */
    fun onDeviceClick(device: FoundBleDevice) {
        // Each step gets the tapped machine's address; an error in any step skips the rest and is
        // folded into the state.
        Single.fromCallable(BluetoothAdapterCallable(0, manager))
            .flatMap { DisconnectFlow(manager, device.address, 1)(it) as Single<*> }
            .flatMap { DisconnectFlow(manager, device.address, 2)(it) as Single<*> }
            .flatMapCompletable { DisconnectFlow(manager, device.address, 3)(it) as Completable }
            .execute { reduce(8, it) }
    }

    /**
     * Disconnects the connected machine and resets the Bluetooth stack, then reads the conditions
     * anew.
     */
    fun resetBluetooth() {
        // The reset and the new reading follow only if the disconnect completes; the disconnect
        // step gets NoRequirement when nothing is connected.
        connectedAddress()
            .flatMapCompletable { ConnectionStateHandler(manager, 2)(it) as Completable }
            .andThen(Completable.create(ForwardingCallback(3, manager)))
            .doOnComplete { loadSettings() }
            .execute { reduce(6, it) }
    }

    /**
     * The state of the permission that [ConnectionStateHandler] checks for [kind] (3 location,
     * 1 Bluetooth); not granted, it is asked for while the explanation flag is set.
     */
    private fun permission(kind: Int): Single<PermissionState> = Single.zip(
        ConnectionStateHandler(manager, kind)(null) as Single<*>,
        AppSettingsRepositoryImpl.observeOnIo(appSettings.locationPermissionExplanation).firstOrError(),
        BiFunction { granted: Any, explanation: Boolean -> StateReducer(12)(granted, explanation) as PermissionState },
    )

    /** The address of the connected machine, or NoRequirement. */
    private fun connectedAddress(): Single<Requirement<*>> =
        manager.bluetoothRepository.get().getConnectionState().firstOrError()
            .map { ConnectionStateHandler(manager, 0)(it) as Requirement<*> }

    /**
     * Scans for [SCAN_SECONDS] and lists the machines whose names pass the filter, the connected
     * one marked.
     */
    private fun scan(): Disposable {
        // Fresh for each scan, so a machine found earlier is not carried over.
        val addresses = HashSet<String>()
        val devices = ArrayList<FoundBleDevice>()
        // The list is taken only once takeUntil ends the scan after SCAN_SECONDS (5 s), so it
        // appears all at once.
        return manager.bleManager.scan(ScanOptions().withScanFilter(DeviceNameFilter()))
            .takeUntil(Observable.timer(SCAN_SECONDS, TimeUnit.SECONDS))
            .flatMap { DeviceRecipeHandler(addresses, devices, manager, 1)(it) as Observable<*> }
            .ignoreElements()
            .andThen(Single.fromCallable { devices.toList() })
            .zipWith(connectedAddress(), ZipFunction(StateReducer(9), 3))
            .map { ConnectionStateHandler(manager, 5)(it) }
            .execute { reduce(10, it) }
    }

    /** Folds an async result into the state through the shared reducer of [kind]. */
    private fun BluetoothSetupState.reduce(kind: Int, async: Any?) =
        StateReducer(kind)(this, async) as BluetoothSetupState

    companion object :
        MavericksViewModelFactory<BluetoothSetupViewModel, BluetoothSetupState>
        by HiltMavericksViewModelFactory(BluetoothSetupViewModel::class.java) {
        /** The code the setup's zip of the found machines names (ZipFunction kind 3). */
        const val DEFAULT_CODE = 0

        /** How long a scan looks for machines. */
        const val SCAN_SECONDS = 5L
    }
}
