/*
 * Reads and writes the machine's water hardness over Bluetooth, publishing both outcomes into
 * WaterHardnessState through Mavericks execute.
 */
package app.ralvitec

import app.camera.Requirement
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import de.miritra.melitta.connect.bluetooth.RalviTecConstants
import io.reactivex.Single

class WaterHardnessViewModel(
    state: WaterHardnessState,
    private val ralviTecRepository: RalviTecRepository
) : BaseMvRxViewModel<WaterHardnessState>(state) {

    init {
        // The repository must be a RalviTecGateway; the cast throws otherwise.
        val gateway = ralviTecRepository as RalviTecGateway
        // Index 4 makes the handler receive the first read's value: 1 gives NoRequirement,
        // anything else a second read mapped to WaterHardness. Because flatMap chains the two
        // reads, machineValue stays Loading until both finish and becomes Fail if either fails.
        val handler = SettingsStateHandler(4, gateway)
        @Suppress("UNCHECKED_CAST")
        val single = gateway.bluetoothRepository.readNumericalValue(91)
            .flatMap { value -> handler(value) as Single<Requirement<WaterHardness>> }
        single.execute {
            copy(machineValue = it)
        }
    }

    /** Writes the hardness to register 11; the update carries the value written. */
    fun writeNewValue(hardness: WaterHardness) {
        (ralviTecRepository as RalviTecGateway).bluetoothRepository
            .writeNumericalValue(RalviTecConstants.WATER_HARDNESS, hardness.value)
            .toSingleDefault(MachineWriteResponse(hardness.value))
            .execute { copy(update = it) }
    }

    companion object : MavericksViewModelFactory<WaterHardnessViewModel, WaterHardnessState> by hiltMavericksViewModelFactory()
}
