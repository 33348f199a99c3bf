package app.ralvitec

import app.camera.Requirement
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import io.reactivex.Single

class WaterHardnessViewModel(
    state: WaterHardnessState,
    private val ralviTecRepository: RalviTecRepository
) : BaseMvRxViewModel<WaterHardnessState>(state) {

    init {
        // The repository must be a RalviTecGateway; the cast throws otherwise.
        val gateway = ralviTecRepository as RalviTecGateway
        val handler = SettingsStateHandler(4, gateway)
        @Suppress("UNCHECKED_CAST")
        val single = gateway.bluetoothRepository.readNumericalValue(91)
            .flatMap { value -> handler(value) as Single<Requirement<WaterHardness>> }
        // Loading, success and failure all land in machineValue, which drives the screen's error
        // and content views.
        single.execute {
            copy(machineValue = it)
        }
    }

    companion object : MavericksViewModelFactory<WaterHardnessViewModel, WaterHardnessState> by hiltMavericksViewModelFactory()
}
