/*
 * A property reference that reads ConnectState.connected. Its get casts the receiver, so any other
 * receiver type throws ClassCastException.
 */
package app.camera

import kotlin.jvm.internal.PropertyReference1Impl

object ConnectedProperty : PropertyReference1Impl(
    ConnectState::class.java,
    "connected",
    "getConnected()Lcom/airbnb/mvrx/Async;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ConnectState).connected
}
