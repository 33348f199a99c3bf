package app.coffeemachine.data

import app.bluetooth.setup.SetupRepository
import app.settings.AppSettingsRepository
import app.settings.DeviceSettingsSource
import app.util.wrapNullable
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import io.reactivex.disposables.Disposable

/**
 * Lists the synced machines with the one in use marked, and switches to the machine the user
 * confirms (ConfirmClickListener): the old machine's selection and data are reset, the new one is
 * saved and a full sync of its data is asked for.
 */
class CoffeeMachineViewModel(
    state: CoffeeMachineState,
    coffeeMachineRepository: CoffeeMachineRepository,
    deviceSettingsRepository: DeviceSettingsSource,
    private val appSettingsRepository: AppSettingsRepository,
    private val setupRepository: SetupRepository,
) : BaseMvRxViewModel<CoffeeMachineState>(state) {

    /** Tells the confirm dialog whether Bluetooth is available for the new machine's setup. */
    @JvmField
    val bluetoothStateSource = deviceSettingsRepository

    init {
        // execute turns the stream into Loading, then Success or Fail, so the list can show its
        // loading state before the first emission.
        coffeeMachineRepository.observeMachines().execute { copy(machines = it) }
        // An unknown or unset type id marks no machine.
        appSettingsRepository.getMachineType()
            .map { id -> MachineType.values().firstOrNull { it.typeId == id }.wrapNullable() }
            .execute { copy(selection = it) }
    }

    /**
     * Switches to [machine]; without Bluetooth the machine in use stays and selected turns false.
     */
    fun switchMachine(machine: CoffeeMachine, bluetoothAvailable: Boolean) {
        // Checked before any reset, so without Bluetooth the old machine and its data stay
        // untouched.
        if (!bluetoothAvailable) {
            setState { copy(selected = Success(false)) }
            return
        }
        // Order matters: the old machine's data is reset before the new one is saved, and the
        // full-sync flag is set only after both complete. A failure in either ends as Fail in
        // selected and leaves the flag unset.
        setupRepository.resetAll()
            .andThen(appSettingsRepository.saveMachine(machine))
            .doOnComplete { appSettingsRepository.setForceFullSync(true) }
            .toSingleDefault(true)
            .execute { copy(selected = it) }
    }

    /**
     * The "add coffee machine" row: the machine in use is reset without choosing another one, and
     * selected turns true, so that the Bluetooth setup finds the new machine.
     */
    fun clearAll() {
        // No machine is saved here, so no full sync is asked for.
        setupRepository.resetAll()
            .toSingleDefault(true)
            .execute { copy(selected = it) }
    }

    /** Ties the confirm dialog's subscription to this view model's life. */
    fun keepUntilCleared(disposable: Disposable) {
        // Disposed when this view model is cleared, so the work does not outlive it.
        disposable.disposeOnClear()
    }

    /**
     * Lets Mavericks build this view model with Hilt injection.
     */
    companion object : MavericksViewModelFactory<CoffeeMachineViewModel, CoffeeMachineState> by HiltMavericksViewModelFactory(
        CoffeeMachineViewModel::class.java
    )
}
