package net.melvilin;

// Event carrying an outbound Frame for the current state's onFrame().
public final class SendFrameEvent
extends Event {
    public final Frame frame;

    public SendFrameEvent(Frame frame) {
        this.frame = frame;
    }
}
