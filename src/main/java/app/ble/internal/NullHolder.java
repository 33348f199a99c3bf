package app.ble.internal;

/**
 * Holder whose shared instance carries no value.
 */
public final class NullHolder extends Holder implements RalviTecGateway {
    /**
     * Shared instance holding null; getValue on it returns null.
     */
    public static final NullHolder EMPTY = new NullHolder(null);

    public NullHolder(Object value) {
        super(value);
    }
}
