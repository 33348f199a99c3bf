/*
 * Type descriptor whose name is the string given at construction; getName returns it unchanged,
 * null included.
 */
package app.ble.internal;

public final class NamedType extends TypeDescriptor {
    public final String name;

    public NamedType(String name) {
        super();
        this.name = name;
    }

    @Override
    public final String getName() {
        return name;
    }
}
