/*
 * Ordinal-indexed table that gives BLEND_1, BLEND_2 and BARISTA_T the codes 1 to 3 for switch
 * statements. Any other Blend keeps 0, and a constant missing at runtime is skipped through the
 * NoSuchFieldError catch instead of failing class setup.
 */
package app.landador;

import de.miritra.melitta.connect.bluetooth.Blend;

public abstract class BlendIndexMap {
    public static final int[] $SwitchMap$de$miritra$melitta$connect$bluetooth$Blend;

    static {
        int[] map = new int[Blend.values().length];
        try {
            map[Blend.BLEND_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Blend.BLEND_2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Blend.BARISTA_T.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$miritra$melitta$connect$bluetooth$Blend = map;
    }
}
