package net.melvilin;

// Event carrying an inbound Frame for the current state's onReceive().
public final class FrameEvent
extends Event {
    public Frame frame;
}
