package app.settings

import io.reactivex.Single
import io.reactivex.subjects.Subject

/**
 * State of the device the app runs on: network reachability and whether the app is in the
 * foreground.
 */
interface DeviceSettingsSource {
    fun isOnline(): Single<Boolean>

    val appForegroundState: Subject<Boolean>
}
