/*
 * Turns a Kotlin model class into a PreferenceConverter that keeps the model as JSON text, using
 * the shared Moshi instance.
 */
package de.miritra.melitta.connect.sync

import com.squareup.moshi.Moshi
import kotlin.reflect.KClass
import syncentity.PreferenceConverter
import syncentity.PreferenceConverterFactory

/** Keeps synced models in the settings store as their JSON, through the app's Moshi. */
class MoshiConverterFactory(private val moshi: Moshi) : PreferenceConverterFactory {

    override fun <T : Any> create(type: KClass<T>): PreferenceConverter<T> {
        // The adapter is looked up once per create call and used in both directions; a stored JSON
        // null makes deserialize throw IllegalStateException instead of returning null.
        val adapter = moshi.adapter(type.java)
        return object : PreferenceConverter<T> {
            override fun serialize(value: T): String = adapter.toJson(value)

            override fun deserialize(serialized: String): T =
                adapter.fromJson(serialized) ?: throw IllegalStateException("null model of $type")
        }
    }
}
