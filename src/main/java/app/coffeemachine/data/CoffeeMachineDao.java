package app.coffeemachine.data;

import app.sync.SyncSource;

/**
 * Room DAO for stored coffee machines.
 */
public interface CoffeeMachineDao extends SyncSource<CoffeeMachine> {
}
