package app.ralvitec

import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import app.coffeemachine.data.CoffeeMachineRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import connection.AppSettingsRepository
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.bluetooth.ConnectionRepository
import reactive.toObservable

class RalviTecListViewModel(
    state: RalviTecListState,
    private val appSettingsRepository: AppSettingsRepository,
    private val coffeeMachineRepository: CoffeeMachineRepository,
    private val connectionRepository: ConnectionRepository
) : BaseMvRxViewModel<RalviTecListState>(state) {

    /**
     * The list is rebuilt on every machineType emission. The entry is always present; only its
     * visibility follows the machine properties.
     */
    init {
        appSettingsRepository.machineType
            .toObservable()
            .map { machineType ->
                val properties = MachineProperties.create(machineType = machineType)
                listOf(
                    MachineSetting(
                        titleId = R.string.auto_off_after_title,
                        type = AutoOffAfter,
                        isVisible = properties.hasEnhancedRalviTecMenu
                    )
                )
            }
            .execute { copy(settings = it) }
    }

    companion object :
        MavericksViewModelFactory<RalviTecListViewModel, RalviTecListState>
        by HiltMavericksViewModelFactory(RalviTecListViewModel::class.java)
}
