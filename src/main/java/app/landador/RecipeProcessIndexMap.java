/*
 * Maps each RecipeProcess constant to a small switch code through its ordinal: NONE 1, COFFEE 2,
 * STEAM 3, WATER 4 and WARM_MILK 5. The array is sized by values(), so any other constant reads 0,
 * and a constant absent at runtime is caught and left out.
 */
package app.landador;

import de.miritra.melitta.connect.bluetooth.RecipeProcess;

public abstract class RecipeProcessIndexMap {
    public static final int[] $SwitchMap$de$miritra$melitta$connect$bluetooth$RecipeProcess;

    static {
        int[] map = new int[RecipeProcess.values().length];
        try {
            map[RecipeProcess.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RecipeProcess.COFFEE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[RecipeProcess.STEAM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[RecipeProcess.WATER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[RecipeProcess.WARM_MILK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$miritra$melitta$connect$bluetooth$RecipeProcess = map;
    }
}
