package syncapi

import sync.session.KeyedValue
import sync.session.SyncDiffPair

/**
 * One sync response: a diff per synced table, keyed by its entity type; the single models, keyed
 * by their type (a null value: unchanged); and the server time to send back as the next `since`.
 */
internal interface SyncData {
    val diffs: List<SyncDiffPair>

    val models: List<KeyedValue>

    /**
     * Taken from the server, so the device's clock does not shift the next since.
     */
    val serverTime: Long
}
