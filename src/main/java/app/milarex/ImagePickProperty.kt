/*
 * Reads the imagePick async value from a MilaRexState as a getter object.
 */
package app.milarex

import com.airbnb.mvrx.Async

internal object ImagePickProperty {

    operator fun get(receiver: MilaRexState): Async<*> = receiver.imagePick
}
