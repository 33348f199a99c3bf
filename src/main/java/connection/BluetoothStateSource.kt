/*
 * Reports device state: Bluetooth on or off, network connectivity, the location setting, the
 * locale country and a foreground flag. The connectivity and location managers are fetched lazily
 * through SystemServiceProvider on first use. DeviceStateCallable reads the connectivity manager
 * back through this class. The foreground flag is a BehaviorSubject exposed as a writable Subject,
 * so new subscribers first receive its latest value.
 */
package connection

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import app.receivers.ReceiverSubscriber
import app.settings.BluetoothStateSource
import app.settings.DeviceSettingsSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.Locale

class DeviceStateRepositoryImpl(
    val context: Context,
) : DeviceStateRepository, DeviceSettingsSource, BluetoothStateSource {
    val connectivityManager: Lazy<Any> = lazy(SystemServiceProvider(this, 0))

    val locationManager: Lazy<Any> = lazy(SystemServiceProvider(this, 1))

    val subject: BehaviorSubject<Any> = BehaviorSubject.create()

    /**
     * Emits the current Bluetooth state followed by every change broadcast by
     * the Bluetooth adapter.
     */
    override fun observeBluetoothEnabled(): Observable<Boolean> {
        // The null-safe comparison yields false when the device has no Bluetooth adapter.
        val currentState = Observable.fromCallable { BluetoothAdapter.getDefaultAdapter()?.isEnabled == true }
        val filter = IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
        val stateChanges = Observable.create<Intent>(ReceiverSubscriber(context, filter))
            .subscribeOn(AndroidSchedulers.mainThread())
        // The current state is emitted first, then each broadcast maps to true only for STATE_ON,
        // so turning-on and turning-off states read as false; distinctUntilChanged drops repeats
        // such as false after false.
        return currentState
            .concatWith(
                stateChanges.switchMap { intent ->
                    Observable.just(
                        intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) ==
                            BluetoothAdapter.STATE_ON,
                    )
                },
            )
            .distinctUntilChanged()
    }

    /**
     * Whether the app is in the foreground; AppForegroundObserver sets it.
     */
    @Suppress("UNCHECKED_CAST")
    override val appForegroundState: Subject<Boolean>
        get() = subject as Subject<Boolean>

    val foreground: Observable<Boolean>
        get() = appForegroundState

    override fun isOnline(): Single<Boolean> = isNetworkConnected()

    /**
     * The country of the device's locale.
     */
    override fun observeCountry(): Observable<String> = Observable.fromCallable { Locale.getDefault().country }

    /**
     * The provider with type 1 returns the LocationManager, so this cast holds.
     */
    override fun isLocationEnabled(): Boolean =
        LocationManagerCompat.isLocationEnabled(locationManager.value as LocationManager)

    override fun isNetworkConnected(): Single<Boolean> =
        Single.fromCallable(DeviceStateCallable(this, 1))

    /**
     * currentState always emits, so this yields the present Bluetooth state and then stops
     * listening.
     */
    override fun connectedMachine(): Single<Boolean> = observeBluetoothEnabled().firstOrError()
}
