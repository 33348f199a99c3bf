/*
 * Property-reference object that returns LanguageState.update; a receiver of any other type fails
 * the cast in get.
 */
package app.ralvitec

import kotlin.jvm.internal.PropertyReference1Impl

object LanguageStateUpdateProperty : PropertyReference1Impl(
    LanguageState::class.java,
    "update",
    "getUpdate()Lcom/airbnb/mvrx/Async;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as LanguageState).update
    }
}
