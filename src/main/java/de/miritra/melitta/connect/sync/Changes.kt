package de.miritra.melitta.connect.sync

import com.squareup.moshi.JsonClass
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import de.miritra.melitta.connect.manual.Manual
import de.miritra.melitta.connect.service.ExportContact
import de.miritra.melitta.connect.service.ServiceContact
import de.miritra.melitta.connect.staticcontent.StaticContent
import de.miritra.melitta.connect.tutorial.Tutorial
import sync.session.KeyedValue
import sync.session.SyncDiffPair
import syncapi.SyncData

/**
 * The `changes` response: a diff for each synced table, the single models (null when unchanged
 * since `since`) and the server time to send back as the next `since`.
 */
@JsonClass(generateAdapter = true)
internal data class Changes(
    override val serverTime: Long,
    val coffeeMachines: UuidDiffData<CoffeeMachine>,
    val staticContents: StringDiffData<StaticContent>,
    val tutorials: UuidDiffData<Tutorial>,
    val exportContacts: UuidDiffData<ExportContact>,
    val serviceContact: ServiceContact?,
    val manual: Manual?
) : SyncData {

    /**
     * Rebuilt on every read, always in this order: coffee machines, static contents, tutorials,
     * export contacts.
     */
    override val diffs: List<SyncDiffPair>
        get() = listOf(
            SyncDiffPair(CoffeeMachine::class, coffeeMachines),
            SyncDiffPair(StaticContent::class, staticContents),
            SyncDiffPair(Tutorial::class, tutorials),
            SyncDiffPair(ExportContact::class, exportContacts)
        )

    /**
     * A null serviceContact or manual is passed on inside its KeyedValue rather than dropped.
     */
    override val models: List<KeyedValue>
        get() = listOf(KeyedValue(ServiceContact::class, serviceContact), KeyedValue(Manual::class, manual))
}
