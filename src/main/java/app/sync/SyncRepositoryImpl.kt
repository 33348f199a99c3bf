package app.sync

import app.preferences.PreferencesStore
import io.reactivex.Observable
import kotlin.reflect.KClass
import model.SyncSettings
import sync.session.ResyncListener
import syncentity.PreferenceConverterFactory

/**
 * The settings store of the synced single models: each kept as text under its type's name in the
 * preferences, converted by [converterFactory]. [resyncListeners]: none is registered.
 */
internal class SyncRepositoryImpl(
    private val preferencesStore: PreferencesStore,
    private val converterFactory: PreferenceConverterFactory,
    private val resyncListeners: Set<ResyncListener>
) : SyncSettings {

    override fun <T : Any> observe(type: KClass<T>, default: T): Observable<T> {
        val converter = converterFactory.create(type)
        // An empty stored text counts as never saved and yields default instead of being
        // deserialized.
        return preference(type).observe.map { if (it.isEmpty()) default else converter.deserialize(it) }
    }

    fun <T : Any> save(type: KClass<T>, value: T) {
        preference(type).set(converterFactory.create(type).serialize(value))
    }

    /** Makes the next run a full one: SyncCoordinator keeps the last run's server time here. */
    fun forgetLastSync() = preferencesStore.stringPreference("sync_last_server_time").set("")

    /**
     * Keyed by the JVM class name, so renaming or moving a model class leaves its stored value
     * behind under the old key.
     */
    private fun preference(type: KClass<*>) = preferencesStore.stringPreference("sync_model_" + type.java.name)
}
