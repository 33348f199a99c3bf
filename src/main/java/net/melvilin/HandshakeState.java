/*
 * Runs on the ConnectionThread passed in as context, which reaches it when ChannelState mode 1
 * switches to handshakeState on a start event. Entry creates a fresh nonce, sends the challenge
 * without a key and arms the 2.5-second heartbeat, and exit cancels that heartbeat. The first
 * inbound frame decides the outcome, while a heartbeat timeout or a StopEvent abandons the attempt
 * for idleState. Outbound frames that arrive meanwhile are deferred, and switchState replays them
 * in whichever state comes next.
 */
package net.melvilin;

import android.content.IntentFilter;

import java.security.SecureRandom;
import java.util.Arrays;

// Challenge-response handshake: sends a random 4-byte nonce followed by its 2-byte response and
// expects a reply of [nonce(4)][sessionKey(2)][response(2)]. On success the session key is
// stored in ConnectionThread and the session state is entered; otherwise the idle state.
public final class HandshakeState
extends ProtocolState {
    /**
     * Regenerated on every entry, so a reply to an earlier attempt fails the comparison in
     * onReceive.
     */
    public byte[] nonce;

    /**
     * Reads only the first n bytes: onEnter passes the 4 nonce bytes, and onReceive passes the 6
     * bytes of nonce plus session key.
     */
    public static byte[] deriveResponse(int n, byte[] byArray) {
        // Lookup table for the response derivation.
        byte[] table = {};
        // (x + 256) % 256 maps a signed byte to 0..255, so -3 becomes 253; each later byte is
        // XORed into the running value to pick the next table entry.
        int n2 = table[(byArray[0] + 256) % 256];
        for (int i = 1; i < n; ++i) {
            byte by = byArray[i];
            n2 = table[((n2 ^ by) + 256) % 256];
        }
        byte by = (byte)(n2 + 93);
        // The second byte repeats the chain but starts one slot further on, since +257 maps -1 to
        // 0 and 5 to 6; the two results are offset by different constants.
        int n3 = table[(byArray[0] + 257) % 256];
        for (int i = 1; i < n; ++i) {
            byte by2 = byArray[i];
            n3 = table[((n3 ^ by2) + 256) % 256];
        }
        return new byte[]{by, (byte)(n3 + 167)};
    }

    @Override
    public final void onEnter() {
        this.nonce = new byte[4];
        new SecureRandom().nextBytes(this.nonce);
        byte[] challenge = this.nonce;
        byte[] response = HandshakeState.deriveResponse(challenge.length, challenge);
        byte[] payload = new byte[6];
        byte[] currentNonce = this.nonce;
        System.arraycopy(currentNonce, 0, payload, 0, currentNonce.length);
        System.arraycopy(response, 0, payload, 4, 2);
        String name = Frame.xorDecode("");
        ConnectionThread connectionThread = (ConnectionThread)this.context;
        try {
            // A null key sends the challenge without the session key, which is only received in
            // the reply.
            byte[] encoded = connectionThread.cipher.encode(name, null, payload, true);
            connectionThread.sender.send(encoded);
        }
        catch (Exception exception) {
            connectionThread.listener.onError(ErrorCode.SEND_FAILED);
        }
        // The heartbeat is armed even if sending failed, so a lost challenge ends in onTimeout.
        connectionThread.resetHeartbeat();
    }

    /**
     * Stops the pending heartbeat, so the handshake timeout does not post an event after this
     * state is left.
     */
    @Override
    public final void onExit() {
        ((ConnectionThread)this.context).cancelTimer();
    }

    @Override
    public final void onFrame(Frame frame) {
        SendFrameEvent sendFrameEvent = new SendFrameEvent(frame);
        ((ConnectionThread)this.context).pendingEvents.add(sendFrameEvent);
    }

    @Override
    public final void onReceive(Frame frame) {
        boolean matches = frame.name.equals(Frame.xorDecode(""));
        FrameListener frameListener = (FrameListener)this.host;
        ConnectionThread connectionThread = (ConnectionThread)this.context;
        // Any other frame, or a payload that is not exactly 8 bytes, fails the handshake with
        // INVALID_HANDSHAKE_REPLY.
        if (matches && frame.payload.length == 8) {
            byte[] receivedNonce = new byte[4];
            byte[] sessionKey = new byte[2];
            byte[] response = new byte[2];
            System.arraycopy(frame.payload, 0, receivedNonce, 0, 4);
            System.arraycopy(frame.payload, 4, sessionKey, 0, 2);
            System.arraycopy(frame.payload, 6, response, 0, 2);
            // The response is derived from the nonce and the session key together, so the check
            // also covers the key bytes.
            if (Arrays.equals(receivedNonce, this.nonce) && Arrays.equals(response, HandshakeState.deriveResponse(6, frame.payload))) {
                // Stored before switchState, so the session state and any replayed deferred frames
                // can already use it.
                connectionThread.sessionKey = sessionKey;
                connectionThread.switchState(connectionThread.sessionState);
                return;
            }
            frameListener.onError(ErrorCode.HANDSHAKE_VERIFICATION_FAILED);
            connectionThread.switchState(connectionThread.idleState);
            return;
        }
        frameListener.onError(ErrorCode.INVALID_HANDSHAKE_REPLY);
        connectionThread.switchState(connectionThread.idleState);
    }

    @Override
    public final void onTimeout() {
        ((FrameListener)this.host).onError(ErrorCode.HANDSHAKE_TIMEOUT);
        ConnectionThread connectionThread = (ConnectionThread)this.context;
        connectionThread.switchState(connectionThread.idleState);
    }

    @Override
    public final void onConnected() {
        ConnectionThread connectionThread = (ConnectionThread)this.context;
        connectionThread.switchState(connectionThread.idleState);
    }

    /**
     * A start event during a handshake is ignored.
     */
    @Override
    public final void onStart() {
    }

    /**
     * A ResetEvent has no effect here, because the heartbeat bounds the handshake instead.
     */
    @Override
    public final void onReset() {
    }

    // Not supported by protocol states.
    @Override
    public final IntentFilter getIntentFilter() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getValue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getItemSize(int position) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void update() {
        throw new UnsupportedOperationException();
    }

    public HandshakeState(Object object, Object object2) {
        super(object, object2);
    }
}
