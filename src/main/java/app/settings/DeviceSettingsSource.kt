package app.settings

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.Subject

/**
 * State of the device the app runs on: network reachability, whether the app is in the
 * foreground, and the country it is set to.
 */
interface DeviceSettingsSource {
    fun isOnline(): Single<Boolean>

    /**
     * A Subject, so callers can both push foreground changes into it and observe them.
     */
    val appForegroundState: Subject<Boolean>

    /** The country of the device's locale. */
    fun observeCountry(): Observable<String>
}
