/*
 * A property reference that reads ConnectState.connect. Its get casts the receiver, so any other
 * receiver type throws ClassCastException.
 */
package app.camera

import kotlin.jvm.internal.PropertyReference1Impl

object ConnectProperty : PropertyReference1Impl(
    ConnectState::class.java,
    "connect",
    "getConnect()Lcom/airbnb/mvrx/Async;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ConnectState).connect
}
