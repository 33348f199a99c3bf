/*
 * Runs a consumer loop: events posted to eventQueue by timers and other producers are taken one at
 * a time and routed by dispatch to the current state's callbacks. States change through
 * switchState, which runs the exit and enter hooks and then replays deferred events.
 * restartTimeout and resetHeartbeat arm one-shot daemon timers whose TimerAction posts a
 * ResetEvent after 55 seconds or a TimeoutEvent after 2.5 seconds back into the same queue. Every
 * field is assigned from outside, and currentState must be set before the first event is
 * dispatched.
 */
package net.melvilin;

import java.util.LinkedList;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;

// Thread that takes events from the queue and dispatches them to the current ProtocolState;
// also owns the session timers and sends encoded frames.
public final class ConnectionThread
extends Thread {
    public FrameListener listener;
    public Transport sender;
    public Timer heartbeatTimer;
    public Timer timeoutTimer;
    public ChannelState sessionState;
    /**
     * take() in run blocks until a producer adds an event.
     */
    public LinkedBlockingQueue eventQueue;
    /**
     * Holds events a state has put off; they are drained into dispatch on every real state change.
     */
    public LinkedList pendingEvents;
    public HandshakeState handshakeState;
    public encoding.FrameEncoder cipher;
    public ChannelState idleState;
    /**
     * Holds the two bytes stored by HandshakeState after verification; it is cleared on entry to
     * mode 1 and read by sendFrame for encrypted frames.
     */
    public byte[] sessionKey;
    public ProtocolState currentState;
    public ChannelState connectingState;

    public ConnectionThread() {
    }

    // Exits the current state, enters the new one, then replays the events that were
    // deferred while the previous state was active.
    public final void switchState(ProtocolState protocolState) {
        ProtocolState previous = this.currentState;
        // Switching to the current state does nothing, so the hooks do not run again and the
        // deferred list is not drained.
        if (previous != protocolState) {
            previous.onExit();
            this.currentState = protocolState;
            protocolState.onEnter();
            // Copying and then clearing lets a state that defers again, or switches again, add to
            // pendingEvents while this loop drains only the snapshot, in its original order.
            LinkedList deferred = new LinkedList(this.pendingEvents);
            this.pendingEvents.clear();
            Event event;
            while ((event = (Event)deferred.poll()) != null) {
                this.dispatch(event);
            }
        }
    }

    public final void dispatch(Event event) {
        // Classes are compared exactly, so a subclass of these events matches nothing, and unknown
        // events are dropped.
        if (event.getClass() == StartEvent.class) {
            this.currentState.onStart();
            return;
        }
        if (event.getClass() == StopEvent.class) {
            this.currentState.onConnected();
            return;
        }
        if (event.getClass() == FrameEvent.class) {
            this.currentState.onReceive(((FrameEvent)event).frame);
            return;
        }
        if (event.getClass() == SendFrameEvent.class) {
            this.currentState.onFrame(((SendFrameEvent)event).frame);
            return;
        }
        if (event.getClass() == TimeoutEvent.class) {
            this.currentState.onTimeout();
            return;
        }
        if (event.getClass() == ResetEvent.class) {
            this.currentState.onReset();
        }
    }

    public final void restartTimeout() {
        Timer timer = this.timeoutTimer;
        if (timer != null) {
            timer.cancel();
        }
        // Each call replaces the timer, so only the latest 55-second deadline can fire, and
        // schedule runs the task once rather than periodically.
        this.timeoutTimer = new Timer(strings.StringCodec.decode(""), true);
        TimerAction timerAction = new TimerAction(0, this);
        this.timeoutTimer.schedule(timerAction, 55000L);
    }

    public final void resetHeartbeat() {
        Timer timer = this.heartbeatTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.heartbeatTimer = new Timer(Frame.xorDecode(""), true);
        TimerAction timerAction = new TimerAction(1, this);
        // This is a 2.5-second one-shot timer, armed by states after they send something that
        // needs a reply.
        this.heartbeatTimer.schedule(timerAction, 2500L);
    }

    public final void cancelTimer() {
        Timer timer = this.heartbeatTimer;
        if (timer != null) {
            timer.cancel();
            this.heartbeatTimer = null;
        }
    }

    public final void sendFrame(Frame frame) {
        try {
            encoding.FrameEncoder encoder = this.cipher;
            String string = frame.name;
            // The session key is used only for frames marked encrypted, and the authenticated flag
            // goes to the encoder separately.
            byte[] key = frame.encrypted ? this.sessionKey : null;
            byte[] encoded = encoder.encode(string, key, frame.payload, frame.authenticated);
            this.sender.send(encoded);
        }
        catch (Exception exception) {
            // Failures are reported to the listener instead of thrown, so the calling state's
            // logic carries on.
            this.listener.onError(ErrorCode.SEND_FAILED);
        }
    }

    @Override
    public final void run() {
        while (true) {
            // An interrupt is swallowed and the loop goes on, so interrupting this thread does not
            // stop it.
            try {
                Event event = (Event)this.eventQueue.take();
                this.dispatch(event);
            }
            catch (InterruptedException interruptedException) {
                // keep consuming events
            }
        }
    }
}
