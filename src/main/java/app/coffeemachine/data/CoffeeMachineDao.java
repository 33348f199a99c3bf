package app.coffeemachine.data;

import persistence.BaseDao;

/**
 * Room DAO for stored coffee machines.
 */
public interface CoffeeMachineDao extends BaseDao {
}
