package net.melvilin;

// Event dispatched to the current state's onConnected().
public final class StopEvent
extends Event {
}
