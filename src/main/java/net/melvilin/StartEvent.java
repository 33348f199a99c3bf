package net.melvilin;

// Event dispatched to the current state's onStart().
public final class StartEvent
extends Event {
}
