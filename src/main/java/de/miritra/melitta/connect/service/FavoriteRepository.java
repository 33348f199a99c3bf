/*
 * Repository contract for favorites. It offers a dashboard-ready listing, lookups by base recipe,
 * freestyle recipe or own id, and save and removal operations returned as Completables.
 */
package de.miritra.melitta.connect.service;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.UUID;

public interface FavoriteRepository {
    Observable<List<FavoriteDashboard>> findAllFavorite();

    Observable<Favorite> findOneByBaseRecipeId(int baseRecipeId);

    Observable<Favorite> findOneByFreestyleRecipeId(UUID freestyleRecipeId);

    Observable<Favorite> findOneById(UUID id);

    Completable remove(Favorite favorite);

    Completable removeByFreestyleId(UUID freestyleRecipeId);

    Completable save(Favorite favorite);
}
