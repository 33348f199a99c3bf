package app.ble.internal;

/**
 * Type descriptor that is always named {@code javaClass}.
 */
public final class JavaClassType extends TypeDescriptor {
    /**
     * Shared instance; qualify always returns this, whatever properties are given.
     */
    public static final JavaClassType INSTANCE = new JavaClassType();

    public JavaClassType() {
        super();
    }

    @Override
    public final String getName() {
        return "javaClass";
    }
}
