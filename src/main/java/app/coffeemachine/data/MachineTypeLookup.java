/*
 * Maps a stored integer type id back to its MachineType by a linear search over all constants.
 */
package app.coffeemachine.data;

import java.util.NoSuchElementException;

public final class MachineTypeLookup {
    public static MachineType fromTypeId(int typeId) {
        for (MachineType machineType : MachineType.values()) {
            if (machineType.getTypeId() == typeId) {
                return machineType;
            }
        }
        // Reached for any id with no constant, for example 300.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
