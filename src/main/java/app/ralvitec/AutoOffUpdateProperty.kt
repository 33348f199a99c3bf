/*
 * Reads AutoOffWhenState.update for save-result subscriptions, casting the receiver as the
 * machine-value reference does.
 */
package app.ralvitec

import kotlin.jvm.internal.PropertyReference1Impl

object AutoOffUpdateProperty: PropertyReference1Impl(
    AutoOffWhenState::class.java, "update", "getUpdate()Lcom/airbnb/mvrx/Async;", 0
){
    override fun get(receiver: Any?): Any? = (receiver as AutoOffWhenState).update
}
