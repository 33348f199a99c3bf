package app.preferences

import android.content.SharedPreferences
import io.reactivex.Observable
import preference.Preference

/**
 * Typed, observable values over the app's SharedPreferences. Strings default to "" and ints to 0
 * while nothing is stored.
 */
class PreferencesStore(private val preferences: SharedPreferences) {

    /** The keys changed while at least one value is observed; the listener lives as long as that. */
    private val keyChanges: Observable<String> = Observable.create<String> { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key != null) emitter.onNext(key)
        }
        // Registered with the first subscriber. share disposes the source once the last subscriber
        // leaves, which unregisters the listener. A null key, sent when all values are cleared,
        // isn't passed on.
        preferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.share()

    /**
     * A stored null string reads as the default.
     */
    fun stringPreference(key: String, defaultValue: String = ""): Preference<String> =
        Preference(preferences, key, defaultValue, keyChanges, { p, k, d -> p.getString(k, d) ?: d }, { e, k, v -> e.putString(k, v) })

    /**
     * Unlike the string and int forms, a boolean needs its default given.
     */
    fun booleanPreference(key: String, defaultValue: Boolean): Preference<Boolean> =
        Preference(preferences, key, defaultValue, keyChanges, { p, k, d -> p.getBoolean(k, d) }, { e, k, v -> e.putBoolean(k, v) })

    fun intPreference(key: String, defaultValue: Int = 0): Preference<Int> =
        Preference(preferences, key, defaultValue, keyChanges, { p, k, d -> p.getInt(k, d) }, { e, k, v -> e.putInt(k, v) })

}
