package app.coffeemachine.data;

import app.sync.SyncSource;

import de.miritra.melitta.connect.coffeemachine.CoffeeMachine;

/**
 * Room DAO for stored coffee machines.
 */
public interface CoffeeMachineDao extends SyncSource<CoffeeMachine> {
}
