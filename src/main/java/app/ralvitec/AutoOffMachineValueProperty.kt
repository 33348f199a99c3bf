/*
 * Property reference to AutoOffWhenState.machineValue for Mavericks subscriptions; get casts its
 * receiver, so any other receiver throws.
 */
package app.ralvitec

import kotlin.jvm.internal.PropertyReference1Impl

object AutoOffMachineValueProperty : PropertyReference1Impl(
    AutoOffWhenState::class.java, "machineValue", "getMachineValue()Lcom/airbnb/mvrx/Async;", 0
) {

    override fun get(receiver: Any?): Any? = (receiver as AutoOffWhenState).machineValue
}
