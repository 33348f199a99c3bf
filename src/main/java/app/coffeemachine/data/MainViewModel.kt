package app.coffeemachine.data

import app.settings.AppSettingsRepository
import app.settings.AppSettingsRepositoryImpl
import app.settings.DeviceSettingsSource
import app.sync.SyncRequest
import app.sync.extensions.startPersonalSync
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import de.miritra.melitta.connect.service.ActionDispatcher as StateReducer

/**
 * Starts a personal sync and observes machines as soon as the view model is created; both results
 * are folded into the state through reducers.
 */
class MainViewModel(
    state: SelectCoffeeMachineState,
    syncRepository: SyncRequest,
    coffeeMachineRepository: CoffeeMachineRepository,
    deviceSettingsRepository: DeviceSettingsSource,
    appSettingsRepository: AppSettingsRepository
) : BaseMvRxViewModel<SelectCoffeeMachineState>(state) {

    @JvmField
    val deviceSettingsRepository = deviceSettingsRepository

    @JvmField
    val appSettingsRepository = appSettingsRepository

    /**
     * Creation goes through the shared factory delegate, so this class needs no factory code of
     * its own.
     */
    companion object : MavericksViewModelFactory<MainViewModel, SelectCoffeeMachineState> by HiltMavericksViewModelFactory(
        MainViewModel::class.java
    )

    init {
        /**
         * Only completion or error of the sync matters here, so its emitted elements are dropped
         * before being reduced.
         */
        syncRepository.startPersonalSync().ignoreElements().execute(reducer(7))
        coffeeMachineRepository.observeMachines().execute(reducer(8))
    }

    /**
     * The machine tapped in onboarding is saved as the selected one (its row is then marked), and
     * onboarding completes: SelectCoffeeMachineFragment opens the main screen.
     */
    fun insertMachine(machine: CoffeeMachine) {
        val save = appSettingsRepository.saveMachine(machine).cache()
        save.toSingleDefault(machine.type).execute(reducer(9))
        save.toSingleDefault(Unit).execute(reducer(10))
    }

    /** The "add coffee machine" row: onboarding completes with no machine selected. */
    fun clearAll() {
        (appSettingsRepository as AppSettingsRepositoryImpl).selectMachine(null)
            .toSingleDefault(Unit).execute(reducer(10))
    }

    /** The reducer [kind] of ActionDispatcher in the form execute takes. */
    @Suppress("UNCHECKED_CAST")
    private fun <V> reducer(kind: Int) =
        StateReducer(kind) as SelectCoffeeMachineState.(Async<V>) -> SelectCoffeeMachineState
}
