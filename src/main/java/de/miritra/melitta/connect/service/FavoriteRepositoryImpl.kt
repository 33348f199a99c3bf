package de.miritra.melitta.connect.service

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class FavoriteRepositoryImpl(private val dao: FavoriteDao) : FavoriteRepository {
    override fun findAllFavorite(): Observable<List<FavoriteDashboard>> {
        // Blocks the calling thread until the DAO's first emission, then emits that single
        // snapshot and completes, so later DAO changes never reach subscribers.
        val favorites = dao.all.subscribeOn(Schedulers.io()).blockingFirst();

        // A favorite with both ids set maps to a base-recipe entry, and one with neither id is
        // dropped.
        val mappedFavorites = favorites.mapNotNull { favorite ->
            if (favorite.baseRecipeId != null)
                FavoriteDashboard(
                    id = favorite.id,
                    baseRecipeId = favorite.baseRecipeId,
                    null,
                    null
                )
            else if (favorite.freestyleRecipeId != null)
                FavoriteDashboard(
                    id = favorite.id,
                    baseRecipeId = null,
                    freestyleRecipeId = favorite.freestyleRecipeId,
                    null
                )
            else
                null
        }

        return Observable.just(mappedFavorites)
    }

    override fun findOneByBaseRecipeId(baseRecipeId: Int): Observable<Favorite> =
        dao.findOneByBaseRecipeId(baseRecipeId)
            .subscribeOn(Schedulers.io())

    override fun findOneById(id: UUID): Observable<Favorite> =
        dao.findOneById(id).subscribeOn(Schedulers.io())

    override fun findOneByFreestyleRecipeId(freestyleRecipeId: UUID): Observable<Favorite> =
        dao.findOneByFreestyleRecipeId(freestyleRecipeId)
            .subscribeOn(Schedulers.io())

    override fun save(favorite: Favorite): Completable {
        // defer runs createOrUpdate only on subscription, so each subscribe saves again and
        // nothing is saved if none happens.
        return Completable.defer {
            dao.createOrUpdate(favorite)
                .subscribeOn(Schedulers.io())
        }
    }

    override fun remove(favorite: Favorite): Completable {
        return dao.remove(favorite.id).subscribeOn(Schedulers.io())
    }

    override fun removeByFreestyleId(freestyleRecipeId: UUID): Completable {
        return dao.removeByFreestyleId(freestyleRecipeId).subscribeOn(Schedulers.io())
    }
}
