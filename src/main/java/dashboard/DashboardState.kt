package dashboard

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.melitta.connect.service.Favorite
import de.miritra.melitta.connect.service.FavoriteDashboard
import app.recipes.BaseRecipe

/**
 * The dashboard state
 */
data class DashboardState(
    val connected: Async<Boolean> = Uninitialized,
    val favoriteRecipe: Async<BaseRecipe> = Uninitialized,
    val favorites: Async<List<FavoriteDashboard>> = Uninitialized,
    val shopUrl: Async<String> = Uninitialized,
    val partner: Async<Nothing> = Uninitialized,
    val connect: Async<Nothing> = Uninitialized,
    val openFavorite: Async<Favorite> = Uninitialized,
    val directKeys: Async<List<DirectKeyMenuItem>> = Uninitialized,
    val selectedBaseRecipe: Async<BaseRecipe> = Uninitialized,
    val openMilaRex: Async<Nothing> = Uninitialized
) :
    MavericksState
