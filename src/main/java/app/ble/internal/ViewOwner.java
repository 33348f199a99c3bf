/*
 * Abstract owner exposing a payload, a StateRegistry and two further objects, each through a
 * getter that every subclass must implement.
 */
package app.ble.internal;

import state.StateRegistry;

public abstract class ViewOwner {
    public abstract Object getPayload();

    public abstract StateRegistry getSavedStateRegistry();

    public abstract androidx.activity.n_2 getRegistry();

    public abstract androidx.lifecycle.c0_2 getViewModelStore();
}
