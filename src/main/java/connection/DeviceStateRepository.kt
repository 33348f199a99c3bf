package connection

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Device conditions that Bluetooth scanning and networking depend on.
 */
interface DeviceStateRepository {
    fun observeBluetoothEnabled(): Observable<Boolean>

    /**
     * This is synchronous, unlike the other two, which report through Rx types.
     */
    fun isLocationEnabled(): Boolean

    fun isNetworkConnected(): Single<Boolean>
}
