package app.onboarding

import app.ble.internal.BaseViewModel
import app.ble.internal.Marker
import app.ble.internal.ViewOwner
import app.coffeemachine.data.CoffeeMachineRepository
import connection.AppSettingsRepository
import viewmodel.ViewModelDelegate

class CoffeeViewModel(
    state: StartState,
    appSettingsRepository: AppSettingsRepository,
    coffeeMachineRepository: CoffeeMachineRepository
) : BaseViewModel<StartState>(state) {
    companion object Factory : Marker<CoffeeViewModel, StartState> {
        val delegate = ViewModelDelegate(CoffeeViewModel::class.java)

        override fun create(viewModelContext: ViewOwner, state: StartState): CoffeeViewModel {
            return delegate.create(viewModelContext, state) as CoffeeViewModel
        }

        override fun initialState(viewModelContext: ViewOwner): StartState {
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
