package net.melvilin;

// Event posted when the 55-second session timer expires; dispatched to onReset(),
// where the session state switches to the connecting state.
public final class ResetEvent
extends Event {
}
