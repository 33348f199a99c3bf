package persistence;

import java.util.UUID;

/**
 * Room type converter: UUID columns are stored as their string form.
 */
public final class UuidConverter {
    public static String fromUuid(UUID uuid) {
        return uuid == null ? null : uuid.toString();
    }

    public static UUID toUuid(String value) {
        // UUID.fromString throws IllegalArgumentException for text not in UUID form; null passes
        // through.
        return value == null ? null : UUID.fromString(value);
    }
}
