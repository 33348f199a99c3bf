package app.camera;

/**
 * Subclasses decide whether a condition holds by overriding isSatisfied.
 */
public abstract class Requirement {

    public abstract boolean isSatisfied();

}
