/*
 * Same shape for AutoBeanSelectState.update: get casts the receiver and returns its update Async,
 * and fails on other types.
 */
package app.ralvitec

import kotlin.jvm.internal.PropertyReference1Impl

object AutoBeanSelectStateUpdateProperty : PropertyReference1Impl(
    AutoBeanSelectState::class.java,
    "update",
    "getUpdate()Lcom/airbnb/mvrx/Async;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AutoBeanSelectState).update
    }
}
