package app.onboarding

import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import app.constants.ConstantsRepository
import app.settings.AppSettingsRepository
import app.settings.DeviceSettingsSource
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import io.reactivex.Single

class SelectCountryViewModel(state: SelectCountryState, constantsRepository: ConstantsRepository, @JvmField val deviceSettingsRepository: DeviceSettingsSource, @JvmField val appSettingsRepository: AppSettingsRepository) : BaseMvRxViewModel<SelectCountryState>(state) {

    init {
        // Countries are loaded through an Rx Single; execute stores Loading, then Success or Fail,
        // in countries.
        Single.fromCallable({ constantsRepository.loadCountries() }).execute {
            copy( countries = it)
        }
    }
    /**
     * Creation goes through HiltMavericksViewModelFactory, which is given the view model class.
     */
    companion object : MavericksViewModelFactory<SelectCountryViewModel, SelectCountryState> by HiltMavericksViewModelFactory<SelectCountryViewModel, SelectCountryState>(SelectCountryViewModel::class.java) {
        const val VERSION = 0
    }
}
