package app.logging;

import net.melvilin.Frame;
import net.melvilin.FrameSpec;

import java.util.ArrayList;

// The inbound frame specs the response parser matches against. The protocol's own replies (the
// handshake reply with nonce, session key and response, and the empty session-renewal reply) are
// loaded on first use; the app adds its own with FrameChannel.addEntry.
public final class ProtocolCodec {
    public ArrayList<FrameSpec> entries;

    public final void ensureLoaded() {
        // Nothing is loaded once entries is set, so a list assigned from outside keeps only its
        // own specs.
        if (this.entries == null) {
            this.entries = new ArrayList<>();
            this.entries.add(new FrameSpec(Frame.xorDecode(""), 8, true));
            this.entries.add(new FrameSpec(strings.StringCodec.decode(""), 0, true));
        }
    }
}
