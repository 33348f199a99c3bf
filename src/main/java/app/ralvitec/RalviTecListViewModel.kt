/*
 * Derives the settings list from the machine type stored in app settings. Each type id is resolved
 * through MachineTypeLookup and turned into settings by SettingsStateHandler, and execute
 * publishes the result into settings.
 */
package app.ralvitec

import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import app.coffeemachine.data.CoffeeMachineRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import app.coffeemachine.data.MachineSetting
import app.coffeemachine.data.MachineTypeLookup
import app.settings.AppSettingsRepository
import de.miritra.melitta.connect.bluetooth.ConnectionRepository

class RalviTecListViewModel(
    state: RalviTecListState,
    private val appSettingsRepository: AppSettingsRepository,
    private val coffeeMachineRepository: CoffeeMachineRepository,
    val connectionRepository: ConnectionRepository
) : BaseMvRxViewModel<RalviTecListState>(state) {

    /**
     * The list is rebuilt on every machineType emission.
     */
    init {
        appSettingsRepository.getMachineType()
            .map { machineType ->
                @Suppress("UNCHECKED_CAST")
                SettingsStateHandler(2, this)(MachineTypeLookup.fromTypeId(machineType)) as List<MachineSetting>
            }
            .execute { copy(settings = it) }
    }

    companion object :
        MavericksViewModelFactory<RalviTecListViewModel, RalviTecListState>
        by HiltMavericksViewModelFactory(RalviTecListViewModel::class.java)
}
