/*
 * Exposes AutoBeanSelectState.machineValue as a property-reference object; get fails the cast for
 * a receiver of any other type.
 */
package app.ralvitec

import kotlin.jvm.internal.PropertyReference1Impl

object AutoBeanSelectStateMachineValueProperty : PropertyReference1Impl(
    AutoBeanSelectState::class.java,
    "machineValue",
    "getMachineValue()Lcom/airbnb/mvrx/Async;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AutoBeanSelectState).machineValue
    }
}
