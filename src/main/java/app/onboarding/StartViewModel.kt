package app.onboarding

import app.coffeemachine.data.CoffeeMachineRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import app.settings.AppSettingsRepository

class StartViewModel(
    state: StartState,
    appSettingsRepository: AppSettingsRepository,
    coffeeMachineRepository: CoffeeMachineRepository
) : BaseMvRxViewModel<StartState>(state) {
    /**
     * Forwards to the Hilt factory; create and initialState only cast its results.
     */
    companion object Factory : MavericksViewModelFactory<StartViewModel, StartState> {
        val delegate = HiltMavericksViewModelFactory<StartViewModel, StartState>(StartViewModel::class.java)

        override fun create(viewModelContext: ViewModelContext, state: StartState): StartViewModel {
            return delegate.create(viewModelContext, state) as StartViewModel
        }

        /**
         * A null result lets Mavericks build the initial state itself.
         */
        override fun initialState(viewModelContext: ViewModelContext): StartState? {
            return delegate.initialState(viewModelContext) as StartState?
        }
    }

    /**
     * Whether a country and a machine type are stored, and when the machine images of the
     * database can first be read: StartFragment routes on these three.
     */
    init {
        // An empty country code counts as no country chosen.
        appSettingsRepository.observeCountryCode().map { country -> country.isNotEmpty() }
            .execute { copy(countrySelected = it) }
        // Each change of the stored machine type updates machineSelected again.
        appSettingsRepository.observeMachineType().map { machineType -> machineType.isSatisfied() }
            .execute { copy(machineSelected = it) }
        // Only the first emission counts and its value is dropped. If the stream completes without
        // emitting, firstOrError signals an error instead, so databaseInitialized fails.
        coffeeMachineRepository.observeImages().firstOrError().ignoreElement()
            .execute { copy(databaseInitialized = it) }
    }
}
