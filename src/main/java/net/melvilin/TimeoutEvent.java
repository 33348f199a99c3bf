package net.melvilin;

// Event posted when the 2.5-second heartbeat timer expires; dispatched to onTimeout().
public final class TimeoutEvent
extends Event {
}
