package syncentity

import kotlin.reflect.KClass

/** Makes the converters between a synced model and the text the settings store keeps. */
interface PreferenceConverterFactory {
    /**
     * Gives one converter for the requested model type, typed by the given class.
     */
    fun <T : Any> create(type: KClass<T>): PreferenceConverter<T>
}
