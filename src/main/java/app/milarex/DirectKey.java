/*
 * Immutable value for a direct key whose default flag is derived from the id at construction, with
 * equality, hashing and text form over all three fields.
 */
package app.milarex;

/**
 * Holds a direct key id, its type and whether it is a default key (id below 312).
 */

public final class DirectKey {
  public final short id;
  public final DirectKeyType type;
  public final boolean isDefault;

  public DirectKey(short id, DirectKeyType type) {
    // Any id below 312 counts as default, negative shorts included: 311 is default, 312 is not.
    boolean isDefault = id < 312;
    this.id = id;
    this.type = type;
    this.isDefault = isDefault;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof DirectKey)) {
      return false;
    } else {
      DirectKey that = (DirectKey)other;
      if (this.id != that.id) {
        return false;
      } else if (this.type != that.type) {
        return false;
      } else {
        return this.isDefault == that.isDefault;
      }
    }
  }

  @Override
  public final int hashCode() {
    // Combines the fields with multiplier 31 in the same order equals checks them; for a false
    // flag the last term is 1237.
    return (Short.hashCode(this.id) * 31 + this.type.hashCode()) * 31 + Boolean.hashCode(this.isDefault);
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DirectKey(id=");
    builder.append(this.id);
    builder.append(", type=");
    builder.append(this.type);
    builder.append(", default=");
    builder.append(this.isDefault);
    builder.append(')');
    return builder.toString();
  }
}
