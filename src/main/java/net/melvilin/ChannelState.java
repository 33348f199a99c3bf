/*
 * Implements three protocol behaviours chosen by mode, and ConnectionThread moves between them
 * with switchState. In mode 0, every frame sent or received restarts the 55-second timeout, and
 * when it expires the thread moves to connectingState. Mode 1 drops the session key and starts the
 * handshake when a start event arrives. Any other mode sends a keyed request, holds back outbound
 * frames until the reply comes, and falls back to idleState if the 2.5-second heartbeat fires
 * first.
 */
package net.melvilin;

import android.content.IntentFilter;

import java.util.Timer;

// Protocol state whose behaviour depends on mode: 0 is the established session, 1 is idle
// (no session key), and any other value sends a frame with the stored session key and waits
// for the reply that switches back to the session state.
public final class ChannelState
extends ProtocolState {
    /**
     * Set once at construction and switched on in every callback; an empty case label falls
     * through to the code after its switch.
     */
    public final int mode;

    public ChannelState(ConnectionThread connectionThread, FrameListener frameListener, int n) {
        super(connectionThread, frameListener);
        this.mode = n;
    }

    @Override
    public final void onEnter() {
        // Modes other than 0 and 1 send the request on entry and arm the heartbeat, so onTimeout
        // fires if no reply arrives within 2.5 seconds.
        switch (this.mode) {
            default: {
                String name = Frame.xorDecode("");
                byte[] payload = new byte[0];
                ConnectionThread connectionThread = (ConnectionThread)this.context;
                try {
                    // The session key is passed straight to the encoder, so the request is keyed
                    // even though it is not built from a Frame marked encrypted.
                    byte[] encoded = connectionThread.cipher.encode(name, connectionThread.sessionKey, payload, true);
                    connectionThread.sender.send(encoded);
                }
                catch (Exception exception) {
                    connectionThread.listener.onError(ErrorCode.SEND_FAILED);
                }
                // This still runs after a send failure, so a failed request ends in onTimeout and
                // a move to idleState.
                connectionThread.resetHeartbeat();
                return;
            }
            case 1: {
                ((ConnectionThread)this.context).sessionKey = null;
                return;
            }
            // Mode 0 arms the 55-second timer on entry, so a session with no traffic ends in
            // onReset.
            case 0: 
        }
        ((ConnectionThread)this.context).restartTimeout();
    }

    @Override
    public void onExit() {
        switch (this.mode) {
            default: {
                return;
            }
            // Only mode 2 cancels the heartbeat here, which stops a pending heartbeat from posting
            // a TimeoutEvent after this state is left.
            case 2: {
                ((ConnectionThread)this.context).cancelTimer();
                return;
            }
            case 0: 
        }
        // Mode 0 cancels the session timeout and clears the field.
        ConnectionThread connectionThread = (ConnectionThread)this.context;
        Timer timer = connectionThread.timeoutTimer;
        if (timer != null) {
            timer.cancel();
            connectionThread.timeoutTimer = null;
        }
    }

    @Override
    public final void onFrame(Frame frame) {
        switch (this.mode) {
            default: {
                // Outbound frames wait in pendingEvents until switchState replays them in the next
                // state.
                SendFrameEvent sendFrameEvent = new SendFrameEvent(frame);
                ((ConnectionThread)this.context).pendingEvents.add(sendFrameEvent);
                return;
            }
            case 1: {
                // With no session key, an authenticated frame is refused with NO_SESSION instead
                // of being sent; unauthenticated frames go out at once.
                if (frame.authenticated) {
                    ((FrameListener)this.host).onError(ErrorCode.NO_SESSION);
                    return;
                }
                ((ConnectionThread)this.context).sendFrame(frame);
                return;
            }
            case 0: 
        }
        ConnectionThread connectionThread = (ConnectionThread)this.context;
        // Outbound traffic counts as activity and pushes the 55-second reset back.
        connectionThread.restartTimeout();
        connectionThread.sendFrame(frame);
    }

    @Override
    public final void onReceive(Frame frame) {
        switch (this.mode) {
            default: {
                // Only a reply with the expected name completes the request; other frames reach
                // the listener without a state change.
                if (frame.name.equals(strings.StringCodec.decode(""))) {
                    ConnectionThread connectionThread = (ConnectionThread)this.context;
                    connectionThread.switchState(connectionThread.sessionState);
                    return;
                }
                ((FrameListener)this.host).onFrameReceived(frame);
                return;
            }
            case 1: {
                ((FrameListener)this.host).onFrameReceived(frame);
                return;
            }
            case 0: 
        }
        ConnectionThread connectionThread = (ConnectionThread)this.context;
        // Inbound traffic also restarts the timeout, so traffic in either direction keeps the
        // session alive.
        connectionThread.restartTimeout();
        ((FrameListener)this.host).onFrameReceived(frame);
    }

    @Override
    public final void onStart() {
        switch (this.mode) {
            default: {
                return;
            }
            case 1: {
                ConnectionThread connectionThread = (ConnectionThread)this.context;
                // Only mode 1 reacts to a start event; mode 0 and the other modes ignore it.
                connectionThread.switchState(connectionThread.handshakeState);
                return;
            }
            case 0: 
        }
    }

    @Override
    public final void onTimeout() {
        switch (this.mode) {
            default: {
                ((FrameListener)this.host).onError(ErrorCode.RECONNECT_TIMEOUT);
                ConnectionThread connectionThread = (ConnectionThread)this.context;
                connectionThread.switchState(connectionThread.idleState);
                return;
            }
            case 1: 
            case 0: 
        }
    }

    @Override
    public final void onConnected() {
        switch (this.mode) {
            default: {
                ConnectionThread connectionThread = (ConnectionThread)this.context;
                connectionThread.switchState(connectionThread.idleState);
                return;
            }
            // Mode 1 ignores a StopEvent, while mode 0 and the other modes switch to idleState.
            case 1: {
                return;
            }
            case 0: 
        }
        ConnectionThread connectionThread = (ConnectionThread)this.context;
        connectionThread.switchState(connectionThread.idleState);
    }

    @Override
    public final void onReset() {
        switch (this.mode) {
            default: {
                return;
            }
            case 0: 
        }
        // Only mode 0 reacts to the 55-second ResetEvent.
        ConnectionThread connectionThread = (ConnectionThread)this.context;
        connectionThread.switchState(connectionThread.connectingState);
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
}
