package app.coffeemachine.data

/**
 * A row of the machine settings list (RalviTecAdapter), under the name the shared list callbacks
 * use.
 */
typealias CoffeeMachineEntry = MachineSetting
