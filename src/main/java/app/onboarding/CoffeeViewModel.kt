package app.onboarding

import app.coffeemachine.data.CoffeeMachineRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import connection.AppSettingsRepository

class CoffeeViewModel(
    state: StartState,
    appSettingsRepository: AppSettingsRepository,
    coffeeMachineRepository: CoffeeMachineRepository
) : BaseMvRxViewModel<StartState>(state) {
    companion object Factory : MavericksViewModelFactory<CoffeeViewModel, StartState> {
        val delegate = HiltMavericksViewModelFactory<CoffeeViewModel, StartState>(CoffeeViewModel::class.java)

        override fun create(viewModelContext: ViewModelContext, state: StartState): CoffeeViewModel {
            return delegate.create(viewModelContext, state) as CoffeeViewModel
        }

        override fun initialState(viewModelContext: ViewModelContext): StartState {
            return delegate.initialState(viewModelContext) as StartState
        }
    }

    /**
     * Country and machine type are turned into strings before they reach state, so the state holds
     * no enum or domain values.
     */
    init {
        execute(
            appSettingsRepository.observeCountry().map { country -> country.toString() },
            { setCountry(country = it) }
        )
        execute(
            appSettingsRepository.observeMachineType().map { machineType -> machineType.toString() },
            { setMachineType(machineType = it) }
        )
        // Only the first emission counts and its value is dropped. If the stream completes without
        // emitting, firstOrError signals an error instead, so logImagesCached does not run.
        execute(
            coffeeMachineRepository.observeImages().firstOrError().ignoreElement(),
            { logImagesCached() }
        )
    }
}
