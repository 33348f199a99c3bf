/*
 * Contract for the CoffeeMachine table: the SyncSource write methods, plus reactive reads of all
 * machines, their image URLs, or the machines of one type.
 */
package app.coffeemachine.data;

import app.sync.SyncSource;

import de.miritra.melitta.connect.coffeemachine.CoffeeMachine;

import io.reactivex.Observable;

import java.util.List;

public interface CoffeeMachineDao extends SyncSource<CoffeeMachine> {
    Observable<List<CoffeeMachine>> getAll();

    Observable<List<String>> getImageUrls();

    Observable<List<CoffeeMachine>> getByType(MachineType type);
}
