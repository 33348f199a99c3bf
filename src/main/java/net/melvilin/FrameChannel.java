package net.melvilin;

import app.logging.ProtocolCodec;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

// Holds the inbound event queue, the response parser and the store of registered frame specs.
public final class FrameChannel {
    public LinkedBlockingQueue frames;
    public ProtocolCodec store;
    public app.data.RingBuffer encoder;
    public ResponseParser parser;

    public final void addEntry(int n, String string) {
        ProtocolCodec protocolCodec = this.store;
        FrameSpec frameSpec = new FrameSpec(string, n, true);
        synchronized (protocolCodec) {
            protocolCodec.ensureLoaded();
            ((ArrayList)protocolCodec.entries).add(frameSpec);
        }
    }
}
