/*
 * Property reference reading update from AutoBeanState, casting the receiver as its machine-value
 * counterpart does.
 */
package app.ralvitec

import kotlin.jvm.internal.PropertyReference1Impl

object RinsingOffUpdateProperty: PropertyReference1Impl(
    AutoBeanState::class.java, "update", "getUpdate()Lcom/airbnb/mvrx/Async;", 0
){
    override fun get(receiver: Any?): Any? = (receiver as AutoBeanState).update
}
