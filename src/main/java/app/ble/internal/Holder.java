/*
 * Abstract base that keeps one value, fixed at construction, for getValue to return.
 */
package app.ble.internal;

public abstract class Holder {
    public final Object value;

    public Holder(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

}
