/*
 * Holds a table, built once when the class loads, that maps Manipulation ordinals to the case
 * numbers 1 to 6, so a switch over Manipulation can index it.
 */
package app.camera;

import de.miritra.melitta.connect.bluetooth.Manipulation;

public abstract class ClockBindingInflater {

    public static final int[] $SwitchMap$de$miritra$melitta$connect$bluetooth$Manipulation;

    static {
        int[] switchMap = new int[Manipulation.values().length];
        // Each entry sits in its own try so that a constant missing at run time, which raises
        // NoSuchFieldError, only leaves its slot at 0 and does not stop the class from loading;
        // constants not listed here also read as 0.
        try {
            switchMap[Manipulation.BU_REMOVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[Manipulation.TRAYS_MISSING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[Manipulation.EMPTY_TRAYS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[Manipulation.FILL_WATER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[Manipulation.CLOSE_POWDER_LID.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[Manipulation.FILL_POWDER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$miritra$melitta$connect$bluetooth$Manipulation = switchMap;
    }

}
