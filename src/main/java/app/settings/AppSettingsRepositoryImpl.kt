package app.settings

import app.camera.NoRequirement
import app.camera.Requirement
import app.camera.Some
import app.coffeemachine.data.MachineType
import app.coffeemachine.data.MachineTypeLookup
import app.preferences.PreferencesStore
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import preference.Preference
import java.util.UUID

/**
 * Exposes the stored app settings. Each value is kept under the string key given here, and the
 * methods below read and write them on the IO scheduler.
 */
class AppSettingsRepositoryImpl(
    preferencesStore: PreferencesStore,
) : AppSettingsRepository {
    val countryCode = preferencesStore.stringPreference("country_code")

    /** The flag stored with the country (InitialValueCallable's list gives one per country). */
    val countryFlag = preferencesStore.booleanPreference("country_flag", false)

    val hasRegisterMachineLink = preferencesStore.booleanPreference("has_register_machine_link", false)

    val wasEverConnected = preferencesStore.booleanPreference("was_ever_connected", false)

    val lastMacAddress = preferencesStore.stringPreference("last_mac_address")

    val coffeeMachineIdSetting = preferencesStore.stringPreference("coffee_machine_id")

    val machineType = preferencesStore.intPreference("selected_machine_type")

    val forceCoffeeMachineUpdate = preferencesStore.booleanPreference("force_coffee_machine_update", false)

    val isFavorite = preferencesStore.stringPreference("is_favorite")

    /**
     * Defaults to true, unlike the other flags here, which default to false.
     */
    val locationPermissionExplanation = preferencesStore.booleanPreference("location_permission_explanation", true)

    val profileActiveAlertShown = preferencesStore.booleanPreference("profile_active_alert_shown", false)

    val profileSelectedId = preferencesStore.intPreference("profile_selected_id")

    override val selectedProfileId get() = profileSelectedId

    val swCounts = preferencesStore.stringPreference("sw_counts")

    val switchSteamAutoOff = preferencesStore.intPreference("switch_steam_auto_off")

    /**
     * Subscribes to the stored machine type on the IO scheduler.
     */
    override fun getMachineType(): Observable<Int> =
        observeOnIo(machineType)
            .map { it }

    override fun observeMachineType(): Observable<Requirement<MachineType>> =
        getMachineType().map { if (it == 0) NoRequirement else Some(MachineTypeLookup.fromTypeId(it)) }

    override fun getLastMacAddress(): Observable<String> =
        observeOnIo(lastMacAddress)
            .map { it }

    /**
     * Nothing is written until the Completable is subscribed. The three writes then run on the IO
     * scheduler in this order.
     */
    override fun saveMachine(machine: CoffeeMachine): Completable =
        Completable.fromAction {
            // The id is stored as text, so it is kept in its toString form.
            coffeeMachineIdSetting.set(machine.id.toString())
            machineType.set(machine.type.typeId)
        }.subscribeOn(Schedulers.io())

    override fun observeCountryCode(): Observable<String> = observeOnIo(countryCode)

    /**
     * The selected machine's id, or NoRequirement while none is selected. This and forceFullSync
     * are read on the subscriber's thread: the sync takes their first values and goes on to the
     * network there, where an io worker that firstOrError has already released could be handed on.
     */
    override val coffeeMachineId: Observable<Requirement<UUID>>
        get() = coffeeMachineIdSetting.observe
            .map { if (it.isEmpty()) NoRequirement else Some(UUID.fromString(it)) }

    /** Set until a sync has fetched everything for the selected machine again. */
    override val forceFullSync: Observable<Boolean>
        get() = forceCoffeeMachineUpdate.observe

    override fun setForceFullSync(force: Boolean) = forceCoffeeMachineUpdate.set(force)

    /**
     * Selects the machine (its id and type), or clears the selection with null.
     */
    fun selectMachine(machine: CoffeeMachine?): Completable =
        if (machine != null) saveMachine(machine)
        else setOnIo(coffeeMachineIdSetting, null).andThen(setOnIo(machineType, null))

    /** The type of the selected machine, or NoRequirement while none is selected. */
    fun selectedMachineType(): Observable<Requirement<MachineType>> = observeOnIo(machineType)
        .map { type -> MachineType.values().firstOrNull { it.typeId == type }?.let { Some(it) } ?: NoRequirement }

    override fun observeLastAddress(): Observable<Requirement<String>> =
        observeOnIo(lastMacAddress).map { if (it.isEmpty()) NoRequirement else Some(it) }

    /**
     * Shared helpers so that every preference read and write leaves the calling thread.
     */
    companion object {
        /**
         * Observes the given preference on the IO scheduler.
         */
        @JvmStatic
        fun <T> observeOnIo(preference: Preference<T>): Observable<T> =
            preference.observe.subscribeOn(Schedulers.io())

        /**
         * Writes [value] into the given preference on the IO scheduler.
         */
        @JvmStatic
        fun <T> setOnIo(preference: Preference<T>, value: T?): Completable =
            Completable.fromAction { preference.set(value) }
                .subscribeOn(Schedulers.io())
    }
}
