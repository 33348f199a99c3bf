package connection

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager

/**
 * Lazily fetches a system service: 0 for the connectivity manager, anything
 * else for the location manager.
 */
class SystemServiceProvider(
    private val repository: DeviceStateRepositoryImpl,
    private val type: Int,
) : () -> Any {
    /**
     * Used as a lazy initializer, so each service is fetched on first access only. If the service
     * is null, the cast throws instead of returning null.
     */
    override fun invoke(): Any =
        when (type) {
            0 -> repository.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            else -> repository.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
}
