package app.locale;

import y0.t_2;

/**
 * This value store is used to cancel a running task.
 */
public final class CancellableTask {


    public boolean cancelled;


    public com.cyritro.sweetblue.rx.g_2 subscription;

    public boolean running;


    /**
     * !!! Any code that is executed while holding the monitor must not execute user code to avoid
     * potential deadlocks. !!!
     */
    public final void cancel() {
        // The subscription is copied under the lock but run outside it, so its callbacks never run
        // while the monitor is held.
        com.cyritro.sweetblue.rx.g_2 s;
        synchronized (this) {
            // A second cancel returns at once, so the action runs at most once.
            if (cancelled) {
                return;
            }
            cancelled = true;
            s = subscription;
            // Marks cancellation as in progress so waiters on this monitor can block until it
            // finishes.
            running = true;
        }
        try {
            if (s != null) {
                Runnable action = (Runnable) s.e;
                if (action == null) {
                    ((t_2) s.f).cancel();
                    ((Runnable) s.j).run();
                } else {
                    action.run();
                }
            }
        } finally {
            // Cleared in finally so waiters wake even if the cancel action throws.
            synchronized (this) {
                running = false;
                this.notifyAll();
            }
        }
    }

}
