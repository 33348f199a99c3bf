/*
 * Holds function objects, each bound to a SetStateAction owner, that turn dashboard favorites,
 * profile ids and connection flags into names or Rx sources, using the owner's repositories and
 * providers. A favorite's name comes from its base recipe when baseRecipeId is set, and otherwise
 * from its freestyle recipe. DashboardMapper resolves these names by blocking, while
 * TripleSetMapper returns them as a stream. ConnectedMapper and MachineIdMapper answer at once
 * when a machine is connected, and otherwise first wait for the wasEverConnected setting.
 */
package dashboard

import app.camera.NoRequirement
import de.miritra.melitta.connect.service.Favorite
import de.miritra.melitta.connect.service.FavoriteDashboard
import io.reactivex.Observable
import io.reactivex.Single
import app.recipes.BaseRecipe
import app.settings.AppSettingsRepositoryImpl
import app.util.AppUtils.Companion.wrapNullable

/**
 * Resolves the display names of the dashboard favorites
 */
class DashboardMapper(private val owner: SetStateAction) :
    (List<FavoriteDashboard>) -> List<FavoriteDashboard> {

    /**
     * Blocks the calling thread on every lookup and writes the resolved names straight into the
     * given items.
     */
    override fun invoke(favoriteItems: List<FavoriteDashboard>): List<FavoriteDashboard> {
        for (dashboard in favoriteItems) {
            // A base recipe id takes precedence over a freestyle id, and an item with neither
            // keeps its current name.
            if (dashboard.baseRecipeId != null) {
                // toShort keeps only the low 16 bits of the id, so for example 40000 becomes
                // -25536.
                val baseRecipe = owner.recipeRepositoryProvider.get()
                    .getRecipe(dashboard.baseRecipeId!!.toShort())
                    .blockingGet()
                dashboard.name = owner.contextProvider.get().getString(baseRecipe.nameRes)
            } else if (dashboard.freestyleRecipeId != null) {
                val freestyleRecipe = owner.freestyleRecipeRepositoryProvider.get()
                    .observeById(dashboard.freestyleRecipeId!!)
                    .blockingFirst()
                dashboard.name = freestyleRecipe.name
            }
        }
        // Wrapping the list in Observable.just and taking its first value returns the same list
        // instance that was passed in, now updated.
        return Observable.just(favoriteItems).blockingFirst()
    }
}

/**
 * Loads the profile for a profile id
 */
class ProfileMapper(private val owner: SetStateAction) :
    (Int) -> Single<*> {
    override fun invoke(profileId: Int): Single<*> {
        // The Int id is narrowed to Short in the same way as the recipe ids.
        return owner.profileRepository.loadProfile(profileId.toShort())
    }
}

/**
 * Maps a base recipe to its wrapped name
 */
class BaseRecipeMapper(private val owner: SetStateAction) :
    (BaseRecipe) -> Any {
    override fun invoke(recipe: BaseRecipe): Any {
        return wrapNullable(owner.contextProvider.get().getString(recipe.nameRes))
    }
}

/**
 * Maps connected state
 */
class ConnectedMapper(private val owner: SetStateAction) :
    (Boolean) -> Single<*> {
    override fun invoke(connected: Boolean): Single<*> {
        return when (connected) {
            true -> Single.just(NoRequirement)
            // firstOrError takes the setting's first emission and fails if the stream completes
            // without one; the empty map then drops that value, so only the wait and the success
            // count.
            false -> owner.wasEverConnected().firstOrError().map { }
        }
    }
}

/**
 * Maps the connected state and a favorite to a pair
 */
class MachineIdMapper(private val owner: SetStateAction) :
    (Pair<Boolean, Favorite>) -> Single<*> {
    override fun invoke(item: Pair<Boolean, Favorite>): Single<*> {
        val (connected, favorite) = item
        return when (connected) {
            true -> {
                Single.just(Pair(null, favorite))
            }
            // Both branches produce a Pair with a null first element; this branch only waits for
            // the first setting value and then discards it.
            false -> owner.wasEverConnected().firstOrError().map {
                Pair(null, favorite)
            }
        }
    }
}

/**
 * Maps a favorite to the name of its recipe
 */
class TripleSetMapper(private val owner: SetStateAction) :
    (Favorite) -> Observable<*> {
    override fun invoke(favorite: Favorite): Observable<*> {
        // A favorite with neither recipe id gets this single NoRequirement value.
        var favoriteSource: Observable<*> = Observable.just(NoRequirement)

        if (favorite.baseRecipeId != null) {
            // The Single is converted to an Observable so that both branches return the same
            // source type.
            favoriteSource = owner.recipeRepositoryProvider.get()
                .getRecipe(favorite.baseRecipeId!!.toShort())
                .map(BaseRecipeMapper(owner))
                .toObservable()
        } else if (favorite.freestyleRecipeId != null) {
            favoriteSource = owner.freestyleRecipeRepositoryProvider.get()
                .observeById(favorite.freestyleRecipeId!!)
                .map { wrapNullable(it.name) }
        }
        return favoriteSource
    }
}

/**
 * Whether a machine was ever connected: the setting the mappers read while none is.
 */
internal fun SetStateAction.wasEverConnected() =
    AppSettingsRepositoryImpl.observeOnIo((appSettingsRepository as AppSettingsRepositoryImpl).wasEverConnected)
