package fragments;

/**
 * Room type converter for machine types; the CoffeeMachine rows store MachineType.typeId.
 */
public final class MachineTypeConverter {
}
