/*
 * Loads the country list once, at creation, and keeps selection and confirmation in
 * SelectCountryState. select only records the choice. confirm writes the country's code and then
 * its flag to app settings, and reports the write's progress in confirmed.
 */
package app.onboarding

import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import constants.ConstantsRepository
import app.settings.AppSettingsRepositoryImpl
import com.airbnb.mvrx.Success
import app.settings.AppSettingsRepository
import app.settings.DeviceSettingsSource
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import io.reactivex.Single

class SelectCountryViewModel(state: SelectCountryState, constantsRepository: ConstantsRepository, @JvmField val deviceSettingsRepository: DeviceSettingsSource, @JvmField val appSettingsRepository: AppSettingsRepository) : BaseMvRxViewModel<SelectCountryState>(state) {

    init {
        // execute sets countries to Loading, then to Success with the list or to Fail with the
        // error.
        Single.fromCallable({ constantsRepository.loadCountries() }).execute {
            copy( countries = it)
        }
    }
    fun select(country: Country) = setState { copy(selected = Success(country)) }

    /**
     * Stores the selected country's code and flag; confirmed follows the write.
     */
    fun confirm() = withState { state ->
        val country = state.selected() ?: return@withState
        // confirm does nothing when no country is selected. The cast ties it to
        // AppSettingsRepositoryImpl; any other AppSettingsRepository throws ClassCastException
        // here.
        val settings = appSettingsRepository as AppSettingsRepositoryImpl
        // andThen chains the flag write after the code write, and confirmed tracks the combined
        // result.
        AppSettingsRepositoryImpl.setOnIo(settings.countryCode, country.code)
            .andThen(AppSettingsRepositoryImpl.setOnIo(settings.countryFlag, country.flag))
            .execute { copy(confirmed = it) }
    }

    /**
     * Creation goes through HiltMavericksViewModelFactory, which is given the view model class.
     */
    companion object : MavericksViewModelFactory<SelectCountryViewModel, SelectCountryState> by HiltMavericksViewModelFactory<SelectCountryViewModel, SelectCountryState>(SelectCountryViewModel::class.java) {
        const val VERSION = 0
    }
}
