/*
 * Starts two streams from the device settings source at creation, the online flag and the country,
 * and stores each as an Async in the state that the privacy policy fragment checks.
 */
package app.staticcontent.ui

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import app.settings.AppSettingsRepository
import app.settings.DeviceSettingsSource

class PrivacyPolicyViewModel(
    state: PrivacyPolicyState,
    deviceSettingsRepository: DeviceSettingsSource,
    appSettingsRepository: AppSettingsRepository
) : BaseMvRxViewModel<PrivacyPolicyState>(state) {

    init {
        // The two subscriptions run independently and neither waits for the other, so the state
        // can receive them in either order.
        deviceSettingsRepository.isOnline()
            .execute { copy(online = it) }
        deviceSettingsRepository.observeCountry()
            .execute { copy(country = it) }
    }

    companion object : MavericksViewModelFactory<PrivacyPolicyViewModel, PrivacyPolicyState> by hiltMavericksViewModelFactory()
}
