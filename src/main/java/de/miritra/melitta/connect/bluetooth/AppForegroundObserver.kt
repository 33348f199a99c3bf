/*
 * Publishes the app's foreground state to the device settings source and holds an auto-connect
 * subscription only while the lifecycle is started; onStart subscribes and onStop reports
 * background and disposes it.
 */
package de.miritra.melitta.connect.bluetooth

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.settings.DeviceSettingsSource
import io.reactivex.disposables.Disposable

class AppForegroundObserver(
    private val connectionRepository: ConnectionRepository,
    private val deviceSettingsRepository: DeviceSettingsSource,

    ) :
    DefaultLifecycleObserver {

    private var disposable: Disposable? = null

    override fun onStart(owner: LifecycleOwner) {
        deviceSettingsRepository.appForegroundState.onNext(true)
        disposable = connectionRepository.autoConnect().subscribe()
    }

    override fun onStop(owner: LifecycleOwner) {
        deviceSettingsRepository.appForegroundState.onNext(false)
        // The disposed reference stays in place until the next onStart overwrites it.
        disposable?.dispose()
    }


}
