/*
 * Wraps a favorites DAO as a repository and subscribes every DAO stream on the RxJava io
 * scheduler. Reads pass the DAO's observables through. The exception is the full list, which is
 * reduced to dashboard entries that each point to either a base recipe or a freestyle recipe.
 * Writes and removals return the DAO's Completables, and only save defers the DAO call.
 */
package de.miritra.melitta.connect.service

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class FavoriteRepositoryImpl(private val dao: FavoriteDao) : FavoriteRepository {
    override fun findAllFavorite(): Observable<List<FavoriteDashboard>> {
        // Maps the DAO's first emission on the io scheduler without blocking the caller; the
        // dashboard reads the favorites again each time it shows.
        return dao.all.take(1).subscribeOn(Schedulers.io()).map { favorites ->
            favorites.mapNotNull { favorite ->
                if (favorite.baseRecipeId != null)
                    // baseRecipeId is checked first, so a favorite holding both ids becomes a base
                    // entry with a null freestyleRecipeId. One holding neither id yields null,
                    // which mapNotNull drops, so such rows never reach the dashboard.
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
        }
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
        // defer postpones the createOrUpdate call until subscription, so an unsubscribed
        // Completable touches nothing and each resubscription calls the DAO again.
        return Completable.defer {
            dao.createOrUpdate(favorite)
                .subscribeOn(Schedulers.io())
        }
    }

    override fun remove(favorite: Favorite): Completable {
        // Only the favorite's id reaches the DAO; its other fields play no part in the removal.
        return dao.remove(favorite.id).subscribeOn(Schedulers.io())
    }

    override fun removeByFreestyleId(freestyleRecipeId: UUID): Completable {
        return dao.removeByFreestyleId(freestyleRecipeId).subscribeOn(Schedulers.io())
    }
}
