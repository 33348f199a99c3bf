/*
 * Pairs a class key with optional diff data. Its two constructors accept only UuidDiffData or
 * StringDiffData and store either one under the common DiffData type. Equality and hash combine
 * the key and the diff data, as in KeyedValue.
 */
package sync.session

import de.miritra.melitta.connect.sync.StringDiffData
import de.miritra.melitta.connect.sync.UuidDiffData
import kotlin.reflect.KClass
import syncapi.DiffData

internal class SyncDiffPair {
    val syncKey: KClass<*>
    val diffData: DiffData<*, *>?

    constructor(syncKey: KClass<*>, diffData: UuidDiffData<*>?) {
        this.syncKey = syncKey
        this.diffData = diffData
    }

    constructor(syncKey: KClass<*>, diffData: StringDiffData<*>?) {
        this.syncKey = syncKey
        this.diffData = diffData
    }

    override fun hashCode(): Int {
        var result: Int =
            syncKey.hashCode()
        // A null diffData contributes 0, so two pairs with the same key and no data are equal and
        // hash alike.
        result = 31 * result + (diffData?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is SyncDiffPair) false
        else if (syncKey != other.syncKey) false
        else diffData == other.diffData
    }
}
