package app.preparation;

import de.miritra.melitta.connect.bluetooth.SubProcess;

/**
 * The switch map of the preparation's message switch over SubProcess: ordinal to case number,
 * 0 (the default message) for a step the switch does not name.
 */
public final class SubProcessMappings {
    /**
     * Sized by SubProcess.values(). Steps not set below keep 0 and get the default message.
     */
    public static final int[] $SwitchMap$de$miritra$melitta$connect$bluetooth$SubProcess = new int[SubProcess.values().length];

    static {
        // Indexed by ordinal() at class load, so reordering SubProcess keeps the mapping. A new
        // case needs an entry here.
        $SwitchMap$de$miritra$melitta$connect$bluetooth$SubProcess[SubProcess.GRINDING.ordinal()] = 1;
        $SwitchMap$de$miritra$melitta$connect$bluetooth$SubProcess[SubProcess.COFFEE.ordinal()] = 2;
        $SwitchMap$de$miritra$melitta$connect$bluetooth$SubProcess[SubProcess.STEAM.ordinal()] = 3;
        $SwitchMap$de$miritra$melitta$connect$bluetooth$SubProcess[SubProcess.WATER.ordinal()] = 4;
    }

    private SubProcessMappings() {
    }
}
