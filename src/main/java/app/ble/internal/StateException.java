/*
 * Subclass of IllegalStateException, so it stays unchecked. It is built with a message alone or
 * with a message and a cause.
 */
package app.ble.internal;

public final class StateException extends IllegalStateException {
    public static final int DEFAULT_CODE = 0;

    public StateException(String message) {
        super(message);
    }

    public StateException(String message, Throwable cause) {
        super(message, cause);
    }
}
