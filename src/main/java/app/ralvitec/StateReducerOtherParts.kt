// Operations 23 and 24 of StateReducer from another version, dropped from StateReducer.kt: nothing
// constructs them, and they name a ManualState field (connected) and a Profile type that exist
// nowhere. Out of the build.
package app.ralvitec

import com.airbnb.mvrx.Async
import app.manual.viewer.ManualState
import app.milarex.ManageProfilesState

class StateReducerOtherParts(val operation: Int) : (Any, Any?) -> Any? {
    override fun invoke(receiver: Any, value: Any?): Any? {
        // Unhandled operations fall through to null.
        when (operation) {
            // Like operation 5, makes a fresh ManualState from value alone, dropping every other
            // field of the receiver.
            23 -> return ManualState(
                connected = value as Async<Unit>
            )
            // Operations 24 to 26 set fields of ManageProfilesState.
            24 -> {
                // Smart-casts receiver. Anything other than a ManageProfilesState throws
                // ClassCastException.
                receiver as ManageProfilesState

                // copy keeps every other field and only replaces profiles.
                return receiver.copy(
                    profiles = value as Async<List<Profile>>
                )
            }
        }
        return null
    }
}
