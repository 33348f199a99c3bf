/*
 * Receives the raw stream one byte at a time through feed and turns complete, valid frames into
 * FrameEvents on the owning FrameChannel's queue. Bytes are ignored until a start byte arrives;
 * after that they pile up in a fixed buffer until an end byte gives a size that matches a
 * registered FrameSpec. The spec list is copied under the store's lock, so FrameChannel.addEntry
 * can register specs at the same time. A buffer overflow also calls reset.
 */
package net.melvilin;

import app.logging.ProtocolCodec;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.logging.Logger;

// Assembles inbound frames byte by byte, decrypts and checksums them against the registered
// frame specs, and queues them as FrameEvents. A timer discards a partial frame after one second.
public final class ResponseParser {
    /**
     * Holds the start byte, name, payload, checksum byte and end byte of the frame being built, so
     * 128 bytes bounds a frame.
     */
    public final byte[] buffer = new byte[128];
    /**
     * Number of bytes stored; 0 means the parser is waiting for a start byte.
     */
    public int position;
    public final ProtocolCodec store;
    public final crypto.FrameCipher codec;
    public Timer timer;
    public final FrameChannel owner;

    public ResponseParser(FrameChannel frameChannel, crypto.FrameCipher cipher, ProtocolCodec protocolCodec) {
        this.owner = frameChannel;
        this.codec = cipher;
        this.store = protocolCodec;
    }

    /**
     * Called when a frame completes, on overflow, and from the timer.
     */
    public final void reset() {
        this.position = 0;
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
    }

    // A frame starts with 'S' (83) and ends with 'E' (69).
    public final void feed(byte by) {
        int n = this.position;
        if (n > 0) {
            // Once 128 bytes are stored, the next byte throws away the frame and is dropped
            // itself, even if it is a start byte.
            if (n >= 128) {
                this.reset();
                return;
            }
            byte[] data = this.buffer;
            int count = this.position = n + 1;
            data[n] = by;
            if (by == 69) {
                // Four bytes is the smallest frame: start, a one-character name, checksum and end,
                // with no payload.
                if (count >= 4) {
                    String shortName = null;
                    String longName = null;
                    try {
                        // Only these one- and two-character prefixes are read, so only specs with
                        // names of that length can match.
                        longName = new String(Arrays.copyOfRange(data, 1, 3), strings.StringCodec.decode(""));
                    }
                    catch (UnsupportedEncodingException unsupportedEncodingException) {
                        // name stays unset
                    }
                    try {
                        shortName = new String(Arrays.copyOfRange(this.buffer, 1, 2), strings.StringCodec.decode(""));
                    }
                    catch (UnsupportedEncodingException unsupportedEncodingException) {
                        // name stays unset
                    }
                    ProtocolCodec protocolCodec = this.store;
                    ArrayList specs;
                    synchronized (protocolCodec) {
                        protocolCodec.ensureLoaded();
                        // Copied so the matching loop does not hold the lock; ensureLoaded runs
                        // first under the same lock.
                        specs = new ArrayList((ArrayList)protocolCodec.entries);
                    }
                    for (FrameSpec frameSpec : (ArrayList<FrameSpec>)specs) {
                        // Both the name and the total size must match, where size is start + name
                        // + payload + checksum + end; a two-character name with a 4-byte payload
                        // needs 2+1+4+2 = 9 bytes.
                        if (!shortName.equals(frameSpec.name) && !longName.equals(frameSpec.name) || frameSpec.name.length() + 1 + frameSpec.length + 2 != this.position) continue;
                        if (frameSpec.encrypted) {
                            try {
                                crypto.FrameCipher cipher = this.codec;
                                byte[] source = this.buffer;
                                int offset = frameSpec.name.length() + 1;
                                // Decrypts within the same buffer, starting just past the name and
                                // covering length+1 bytes, which are the payload and the checksum
                                // byte.
                                cipher.decrypt(source, this.buffer, offset, frameSpec.name.length() + 1, frameSpec.length + 1);
                            }
                            catch (Exception exception) {
                                // frame is still checked below
                            }
                        }
                        // Index 0 is skipped, so indices 1 to position-2 are summed: name, payload
                        // and checksum byte, leaving out the end byte.
                        if (Frame.checksum(this.position - 2, this.buffer) == 0) {
                            byte[] payload;
                            if (frameSpec.length > 0) {
                                payload = new byte[frameSpec.length];
                                System.arraycopy(this.buffer, frameSpec.name.length() + 1, payload, 0, frameSpec.length);
                            } else {
                                payload = new byte[0];
                            }
                            // Marked not encrypted because the payload is already decrypted, and
                            // the spec's encrypted flag becomes the frame's authenticated flag.
                            Frame frame = new Frame(frameSpec.name, payload, false, frameSpec.encrypted);
                            FrameEvent frameEvent = new FrameEvent();
                            frameEvent.frame = frame;
                            this.owner.frames.add(frameEvent);
                        }
                        // The first matching spec ends the frame whether or not the checksum
                        // passes, and a frame that fails is dropped without notice.
                        this.reset();
                        return;
                    }
                }
                // If no spec matched, the end byte is kept as data and assembly goes on, so an end
                // byte inside a payload does not end the frame.
                return;
            }
            return;
        }
        // Outside a frame only the start byte is stored, and the timer armed here resets the
        // parser one second later unless a completed frame's reset cancels it first.
        if (by == 83) {
            Timer timer = this.timer;
            if (timer != null) {
                timer.cancel();
            }
            this.timer = new Timer(strings.StringCodec.decode(""), true);
            TimerAction timerAction = new TimerAction(2, this);
            this.timer.schedule(timerAction, 1000L);
            this.buffer[this.position++] = by;
        }
    }

    static {
        Logger.getLogger(strings.StringCodec.decode(""));
    }
}
