package app.ble.internal

import kotlin.jvm.internal.Ref

// Stores the latest value and passes it on only while the started flag is true.
class SelectLatestContinuation(private val target: Ref.ObjectRef<Any?>, private val flag: Ref.ObjectRef<Any?>, private val fallback: Any?) : suspend (Any?) -> Any? {
    override suspend operator fun invoke(value: Any?): Any? {
        target.element = value
        // The value is recorded even while stopped, so a later start can replay it; the fallback
        // marks "nothing to emit".
        return if (flag.element == true) value else fallback
    }
}
