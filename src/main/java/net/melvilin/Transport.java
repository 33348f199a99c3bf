package net.melvilin;

// Outbound byte interface used by ConnectionThread to send encoded frames.
public interface Transport {
    public void send(byte[] data);
}
