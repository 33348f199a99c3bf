package net.melvilin;

// Model describing a frame: name, nominal length, and encryption flag.
public final class FrameSpec {
    public final String name;
    public final boolean encrypted;
    public final int length;

    public FrameSpec(String name, int length, boolean encrypted) {
        this.name = name;
        this.encrypted = encrypted;
        this.length = length;
    }
}
