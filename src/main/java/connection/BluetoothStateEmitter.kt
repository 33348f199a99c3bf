package connection

import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import androidx.core.content.ContextCompat
import java.util.concurrent.Callable

/**
 * Computes a device state: 0 for the fine location permission, 1 for network
 * connectivity, 2 for the location setting, anything else for the Bluetooth
 * permissions.
 */
class DeviceStateCallable(
    private val repository: DeviceStateRepositoryImpl,
    private val type: Int,
) : Callable<Boolean> {
    /**
     * Evaluated again on every call. Wrapped in Single.fromCallable, it runs once per
     * subscription, so the result is never cached.
     */
    override fun call(): Boolean =
        when (type) {
            0 ->
                ContextCompat.checkSelfPermission(
                    repository.context,
                    "android.permission.ACCESS_FINE_LOCATION",
                ) == PackageManager.PERMISSION_GRANTED
            1 -> {
                // activeNetworkInfo is null when there is no active network. That case reads as
                // disconnected.
                val activeNetworkInfo =
                    (repository.connectivityManager.value as ConnectivityManager).activeNetworkInfo
                // A network that is still connecting already counts as connected.
                activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
            }
            2 -> repository.isLocationEnabled()
            else ->
                // Below Android 12 there are no runtime Bluetooth permissions; this reports true there.
                Build.VERSION.SDK_INT < 31 ||
                    listOf(
                        "android.permission.BLUETOOTH_SCAN",
                        "android.permission.BLUETOOTH_CONNECT",
                    ).all {
                        // Both permissions must be granted. If either one is missing, the result
                        // is false.
                        ContextCompat.checkSelfPermission(repository.context, it) == PackageManager.PERMISSION_GRANTED
                    }
        }
}
