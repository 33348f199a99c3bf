/*
 * Data access contract for stored favorites. Saves and removals return Completables, lookups by
 * base recipe id, freestyle recipe id or own id return Observables, and clear is a plain blocking
 * call.
 */
package de.miritra.melitta.connect.service;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.UUID;

public interface FavoriteDao {
    void clear();

    Completable createOrUpdate(Favorite favorite);

    Observable<Favorite> findOneByBaseRecipeId(int baseRecipeId);

    Observable<Favorite> findOneByFreestyleRecipeId(UUID freestyleRecipeId);

    Observable<Favorite> findOneById(UUID id);

    Observable<List<Favorite>> getAll();

    Completable remove(UUID id);

    Completable removeByFreestyleId(UUID freestyleRecipeId);
}
