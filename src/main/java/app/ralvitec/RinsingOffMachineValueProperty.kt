/*
 * Property reference reading machineValue from AutoBeanState; get throws for any other receiver
 * type.
 */
package app.ralvitec

import kotlin.jvm.internal.PropertyReference1Impl

object RinsingOffMachineValueProperty: PropertyReference1Impl(
    AutoBeanState::class.java, "machineValue", "getMachineValue()Lcom/airbnb/mvrx/Async;", 0
){
    override fun get(receiver: Any?): Any? = (receiver as AutoBeanState).machineValue
}
