/*
 * Property-reference object that returns LanguageState.machineValue; get casts its receiver, so
 * other state types fail.
 */
package app.ralvitec

import kotlin.jvm.internal.PropertyReference1Impl

object LanguageStateMachineValueProperty : PropertyReference1Impl(
    LanguageState::class.java,
    "machineValue",
    "getMachineValue()Lcom/airbnb/mvrx/Async;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as LanguageState).machineValue
    }
}
