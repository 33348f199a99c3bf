package app.ble.internal;

import collections.ArrayUtil;
import errors.UnmatchedTypeException;
import properties.PropertyKey;

/**
 * Named type whose qualified forms are built by qualify.
 */
public abstract class TypeDescriptor {
    public abstract String getName();

    /**
     * Returns this descriptor qualified by the given properties: a named type gets a new name made
     * of its own name and the joined property names, the Java class type stays the same.
     */
    public final TypeDescriptor qualify(PropertyKey... properties) {
        if (this instanceof JavaClassType) {
            return JavaClassType.INSTANCE;
        } else if (this instanceof NamedType) {
            // Name plus underscore, then property names joined with commas; for a type a and
            // properties x and y this gives a_x,y. The 28 is passed through to joinToString
            // unchanged.
            return new NamedType(ArrayUtil.joinToString(properties, ",", ((NamedType) this).name + "_", PropertyNames.NAME, 28));
        } else {
            // Any subtype other than the two shown fails here.
            throw new UnmatchedTypeException();
        }
    }
}
