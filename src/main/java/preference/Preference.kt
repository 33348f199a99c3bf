package preference

import android.content.SharedPreferences
import io.reactivex.Observable

/**
 * One value kept in SharedPreferences under [key]; [get] gives [defaultValue] while none is stored,
 * and setting null removes the key.
 */
class Preference<T>(
    private val preferences: SharedPreferences,
    val key: String,
    private val defaultValue: T,
    private val keyChanges: Observable<String>,
    private val read: (SharedPreferences, String, T) -> T,
    private val write: (SharedPreferences.Editor, String, T) -> Unit,
) {
    /**
     * The contains check means read never has to handle a missing key; an absent key gives the
     * default.
     */
    fun get(): T = if (preferences.contains(key)) read(preferences, key, defaultValue) else defaultValue

    fun set(value: T?) {
        val editor = preferences.edit()
        if (value == null) editor.remove(key) else write(editor, key, value)
        // apply writes to disk in the background, but get called right after already sees the new
        // value.
        editor.apply()
    }

    /** The current value, then the value after every change of [key]. */
    val observe: Observable<T>
        get() = keyChanges.filter { it == key }.startWith(key).map { get() }
}
