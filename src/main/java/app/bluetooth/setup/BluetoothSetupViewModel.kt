package app.bluetooth.setup

import app.settings.AppSettingsRepositoryImpl
import app.settings.DeviceSettingsSource
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import connection.DeviceStateCallable
import connection.DeviceStateRepositoryImpl
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4

/**
 * The Bluetooth setup: it follows the Bluetooth and permission conditions, scans for the machines
 * once they allow it, connects the machine tapped and resets the Bluetooth stack on request.
 */
class BluetoothSetupViewModel(
    initialState: BluetoothSetupState,
    setupRepository: SetupRepository,
    deviceSettingsSource: DeviceSettingsSource,
) : BaseMvRxViewModel<BluetoothSetupState>(initialState) {
    val manager = setupRepository as ConnectionManager
    private val deviceSettings = deviceSettingsSource as DeviceStateRepositoryImpl
    private val appSettings = manager.appSettingsRepository as AppSettingsRepositoryImpl

    init {
        loadSettings()
    }

    /**
     * Reads the conditions anew: Bluetooth on, location on, the location and Bluetooth
     * permissions; the Bluetooth state is followed.
     */
    fun loadSettings() {
        Observable.combineLatest(
            deviceSettings.observeBluetoothEnabled(),
            Observable.fromCallable(DeviceStateCallable(deviceSettings, 2)),
            permission(0).toObservable(),
            permission(3).toObservable(),
            Function4(ConnectionStateConstructorRef.INSTANCE),
        ).execute { copy(settings = it) }
    }

    /**
     * The state of the permission that [DeviceStateCallable] of [type] checks; not granted, it is
     * asked for while the explanation flag is set.
     */
    private fun permission(type: Int): Single<PermissionState> = Single.zip(
        Single.fromCallable(DeviceStateCallable(deviceSettings, type)),
        AppSettingsRepositoryImpl.observeOnIo(appSettings.locationPermissionExplanation).firstOrError(),
        BiFunction { granted: Boolean, explanation: Boolean ->
            if (granted) PermissionState.GRANTED else if (explanation) PermissionState.FIRST else PermissionState.DENIED
        },
    )

    companion object :
        MavericksViewModelFactory<BluetoothSetupViewModel, BluetoothSetupState>
        by HiltMavericksViewModelFactory(BluetoothSetupViewModel::class.java) {
        const val DEFAULT_CODE = 0
    }
}
