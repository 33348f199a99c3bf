/*
 * Reads and writes the sync changes response as a JSON object with seven keys. Each nested value
 * goes through its own adapter, taken from the Moshi instance at construction. The four diff
 * adapters are looked up by parameterized types built with diffOf, so the item type reaches the
 * diff's adapter. fromJson collects values in local nullable variables in whatever order the keys
 * arrive. It builds Changes only after the object ends, which is also when a missing required key
 * is reported.
 */
package de.miritra.melitta.connect.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import de.miritra.melitta.connect.manual.Manual
import de.miritra.melitta.connect.service.ExportContact
import de.miritra.melitta.connect.service.ServiceContact
import de.miritra.melitta.connect.staticcontent.StaticContent
import de.miritra.melitta.connect.tutorial.Tutorial
import java.lang.reflect.Type

/**
 * Moshi adapter for Changes: the server time and the four diffs are required and non-null, the
 * single models may be null or absent; unknown keys are skipped.
 */
internal class ChangesJsonAdapter(moshi: Moshi) : JsonAdapter<Changes>() {
    /**
     * Option indices 0 to 6 match the when branches in fromJson; reordering the names here without
     * updating those branches would put values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serverTime", "coffeeMachines",
        "staticContents", "tutorials", "exportContacts", "serviceContact", "manual")

    /**
     * The trailing string is the field name that Moshi uses in its error messages about this
     * adapter; it does not change which key is read.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "serverTime")

    private val coffeeMachinesAdapter: JsonAdapter<UuidDiffData<CoffeeMachine>> =
        moshi.adapter(diffOf(UuidDiffData::class.java, CoffeeMachine::class.java), emptySet(), "coffeeMachines")

    private val staticContentsAdapter: JsonAdapter<StringDiffData<StaticContent>> =
        moshi.adapter(diffOf(StringDiffData::class.java, StaticContent::class.java), emptySet(), "staticContents")

    private val tutorialsAdapter: JsonAdapter<UuidDiffData<Tutorial>> =
        moshi.adapter(diffOf(UuidDiffData::class.java, Tutorial::class.java), emptySet(), "tutorials")

    private val exportContactsAdapter: JsonAdapter<UuidDiffData<ExportContact>> =
        moshi.adapter(diffOf(UuidDiffData::class.java, ExportContact::class.java), emptySet(), "exportContacts")

    private val nullableServiceContactAdapter: JsonAdapter<ServiceContact?> =
        moshi.adapter(ServiceContact::class.java, emptySet(), "serviceContact")

    private val nullableManualAdapter: JsonAdapter<Manual?> = moshi.adapter(Manual::class.java, emptySet(), "manual")

    override fun toString(): String = "GeneratedJsonAdapter(Changes)"

    override fun fromJson(reader: JsonReader): Changes {
        var serverTime: Long? = null
        var coffeeMachines: UuidDiffData<CoffeeMachine>? = null
        var staticContents: StringDiffData<StaticContent>? = null
        var tutorials: UuidDiffData<Tutorial>? = null
        var exportContacts: UuidDiffData<ExportContact>? = null
        var serviceContact: ServiceContact? = null
        var manual: Manual? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here with the reader's path,
                // before the rest of the object is read.
                0 -> serverTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime", "serverTime", reader)
                1 -> coffeeMachines = coffeeMachinesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coffeeMachines", "coffeeMachines", reader)
                2 -> staticContents = staticContentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("staticContents", "staticContents", reader)
                3 -> tutorials = tutorialsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tutorials", "tutorials", reader)
                4 -> exportContacts = exportContactsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exportContacts", "exportContacts", reader)
                // serviceContact and manual take whatever their adapters return, null included,
                // and stay null when their keys are absent, so neither can make parsing fail.
                5 -> serviceContact = nullableServiceContactAdapter.fromJson(reader)
                6 -> manual = nullableManualAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared fails here. For example, an object with serverTime
        // and the other three diffs but no tutorials throws the missing-property error for
        // tutorials.
        return Changes(
            serverTime = serverTime ?: throw Util.missingProperty("serverTime", "serverTime", reader),
            coffeeMachines = coffeeMachines ?: throw Util.missingProperty("coffeeMachines", "coffeeMachines", reader),
            staticContents = staticContents ?: throw Util.missingProperty("staticContents", "staticContents", reader),
            tutorials = tutorials ?: throw Util.missingProperty("tutorials", "tutorials", reader),
            exportContacts = exportContacts ?: throw Util.missingProperty("exportContacts", "exportContacts", reader),
            serviceContact = serviceContact,
            manual = manual
        )
    }

    /**
     * Keys are written in the same order as the options table, and a null Changes throws before
     * anything is written.
     */
    override fun toJson(writer: JsonWriter, value: Changes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serverTime")
        longAdapter.toJson(writer, value.serverTime)
        writer.name("coffeeMachines")
        coffeeMachinesAdapter.toJson(writer, value.coffeeMachines)
        writer.name("staticContents")
        staticContentsAdapter.toJson(writer, value.staticContents)
        writer.name("tutorials")
        tutorialsAdapter.toJson(writer, value.tutorials)
        writer.name("exportContacts")
        exportContactsAdapter.toJson(writer, value.exportContacts)
        writer.name("serviceContact")
        nullableServiceContactAdapter.toJson(writer, value.serviceContact)
        writer.name("manual")
        nullableManualAdapter.toJson(writer, value.manual)
        writer.endObject()
    }

    private companion object {
        /**
         * Builds, for example, UuidDiffData<Tutorial> as a reflective Type, so that Moshi selects
         * the adapter for that exact parameterization rather than for the raw class.
         */
        fun diffOf(diffType: Class<*>, itemType: Type): Type = Types.newParameterizedType(diffType, itemType)
    }
}
