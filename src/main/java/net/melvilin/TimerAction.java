package net.melvilin;

import java.util.TimerTask;

// TimerTask that posts a ResetEvent (kind 0) or a TimeoutEvent (kind 1) to a ConnectionThread,
// or resets a ResponseParser (any other kind).
public final class TimerAction
extends TimerTask {
    public final int kind;
    public final Object target;

    public TimerAction(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((ConnectionThread)this.target).eventQueue.add(new ResetEvent());
                return;
            }
            case 1: {
                ((ConnectionThread)this.target).eventQueue.add(new TimeoutEvent());
                return;
            }
            default: 
        }
        synchronized (this) {
            ((ResponseParser)this.target).reset();
        }
    }
}
