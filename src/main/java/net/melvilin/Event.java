package net.melvilin;

// Base of the events that the ConnectionThread takes from its queue.
public abstract class Event {
}
