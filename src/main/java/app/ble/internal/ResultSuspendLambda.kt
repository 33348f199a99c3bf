package app.ble.internal

import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlin.jvm.internal.Ref

// On a closed result closes the channel, marks it closed and returns onClosed; else passes the value on.
suspend fun resultSuspendLambda(
   param: ChannelResult<Any?>,
   block: suspend (Any?) -> Any?,
   channel: SendChannel<Any?>,
   closed: Ref.BooleanRef,
   onClosed: Any?): Any? {
   // A closed result stops the loop through closed; a failed but open result makes getOrThrow
   // throw.
   return when {
      param.isClosed->{
         // Closes without a cause so that receivers end normally.
         channel.close(null)
         closed.element = true
         onClosed
      }
      else-> block(param.getOrThrow())
   }
}
