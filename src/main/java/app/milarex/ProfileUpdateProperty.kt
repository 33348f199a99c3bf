package app.milarex

import com.airbnb.mvrx.Async

internal object ProfileUpdateProperty {

    /**
     * Reads profileUpdate from the state passed in.
     */
    operator fun get(receiver: MilaRexState): Async<*> = receiver.profileUpdate
}
