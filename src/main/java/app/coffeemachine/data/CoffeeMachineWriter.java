/*
 * Write contract for storing one coffee machine and removing all stored machines.
 */
package app.coffeemachine.data;

import de.miritra.melitta.connect.coffeemachine.CoffeeMachine;

public interface CoffeeMachineWriter {
    void insertMachine(CoffeeMachine machine);

    void clearAll();
}
