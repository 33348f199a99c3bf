package app.milarex

import com.airbnb.mvrx.Async

internal object ProfileProperty {

    /**
     * Reads profile from the state passed in.
     */
    operator fun get(receiver: MilaRexState): Async<*> = receiver.profile
}
