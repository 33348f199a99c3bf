/*
 * Holds a flag, a listener list that starts empty, and three state fields that all start as the
 * same X3.j_2.b object and, being final, stay that object.
 */
package app.ble.internal;

import java.util.ArrayList;

public final class StateHolder {
    public final boolean enabled;
    public final X3.i_2 pending;
    public final X3.i_2 value;
    public final X3.i_2 current;
    public final ArrayList listeners;

    public StateHolder(boolean z) {
        X3.j_2 initial = X3.j_2.b;
        this.enabled = z;
        this.value = initial;
        this.current = this.value;
        this.pending = this.current;
        this.listeners = new ArrayList();
    }
}
