package app.camera;

/**
 * Shared stateless singleton; use INSTANCE rather than constructing new instances.
 */
public final class NoRequirement extends Requirement {

    public static final NoRequirement INSTANCE = new NoRequirement();

    @Override
    public boolean isSatisfied() {
        return false;
    }
}
