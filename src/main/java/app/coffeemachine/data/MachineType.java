/*
 * Machine models, each paired with the integer id stored in the CoffeeMachine type column.
 */
package app.coffeemachine.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MachineType {
    /**
     * The ids passed to the constructor are the values written, queried and read back.
     */
    BARISTA_T(258),
    BARISTA_TS(259);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final MachineTypeLookup Companion = new MachineTypeLookup();
    private final int typeId;

    MachineType(int typeId) {
        this.typeId = typeId;
    }

    public final int getTypeId() {
        return this.typeId;
    }
}
