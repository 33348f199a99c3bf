package app.settings

import app.camera.Requirement
import app.coffeemachine.data.MachineType
import java.util.UUID
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import io.reactivex.Completable
import io.reactivex.Observable
import preference.Preference

/**
 * The app's stored settings: the chosen country, the selected coffee machine and the sync flags.
 */
interface AppSettingsRepository {
    fun getMachineType(): Observable<Int>

    /** The selected machine's type, or NoRequirement while none is selected. */
    fun observeMachineType(): Observable<Requirement<MachineType>>

    fun getLastMacAddress(): Observable<String>

    fun saveMachine(machine: CoffeeMachine): Completable

    fun observeCountryCode(): Observable<String>

    val coffeeMachineId: Observable<Requirement<UUID>>

    val forceFullSync: Observable<Boolean>

    /**
     * A plain setter, unlike saveMachine: it returns nothing to subscribe to or wait on.
     */
    fun setForceFullSync(force: Boolean)

    /** The address of the machine last connected, or NoRequirement while there is none. */
    fun observeLastAddress(): Observable<Requirement<String>>

    /** The number of the profile chosen on the main screen. */
    val selectedProfileId: Preference<Int>
}
