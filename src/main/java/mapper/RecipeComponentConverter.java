package mapper;

import de.miritra.melitta.connect.bluetooth.RecipeComponent;

/**
 * Room type converter for recipe components, stored as their eight-byte payload.
 */
public final class RecipeComponentConverter {
    public static RecipeComponent toComponent(byte[] bytes) {
        // A null column stays null; any other bytes are parsed as a component payload.
        return bytes == null ? null : RecipeComponent.Companion.fromPayload(bytes);
    }
}
