/*
 * Adapts a BLE reset listener to Rx: any reset event completes the wrapped emitter, so a
 * Completable built on it ends once the reset reports back.
 */
package app.bluetooth.setup

import com.cyritro.sweetblue.ResetListener
import io.reactivex.CompletableEmitter

class ResetCompletionListener(
   val emitter: CompletableEmitter
) : ResetListener {
   override fun onEvent(event: ResetListener.ResetEvent) = emitter.onComplete()
}
