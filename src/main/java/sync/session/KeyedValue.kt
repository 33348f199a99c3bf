/*
 * Value object that pairs a class key with a nullable value; equality and hash use both fields,
 * and a null value hashes as 0.
 */
package sync.session

import kotlin.reflect.KClass

internal class KeyedValue(val syncKey: KClass<*>, val value: Any?) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is KeyedValue) false
        else if (syncKey != other.syncKey) false
        else value == other.value
    }

    override fun hashCode(): Int {
        var result: Int =
            syncKey.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
}
