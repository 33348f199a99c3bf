package app.ble.internal

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.channels.Channel

// Reports start and stop as true and false, and closes the channel on destroy.
class LifecycleStateObserver(private val continuation: Channel<Boolean>) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // Closing signals destroy; readers see a closed result rather than a flag.
        continuation.close()
    }
    override fun onStart(owner: LifecycleOwner) {
        // trySend never suspends; on a conflated channel it replaces any unread flag.
        continuation.trySend(true)
    }
    override fun onStop(owner: LifecycleOwner) {
        continuation.trySend(false)
    }
}
