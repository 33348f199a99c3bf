package dashboard

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.melitta.connect.service.Favorite
import de.miritra.melitta.connect.service.FavoriteDashboard
import app.camera.Requirement
import app.milarex.DirectKey
import app.recipes.BaseRecipe

/**
 * The dashboard state
 */
data class DashboardState(
    val connected: Async<Boolean> = Uninitialized,
    val favoriteRecipe: Async<BaseRecipe> = Uninitialized,
    val favorites: Async<List<FavoriteDashboard>> = Uninitialized,
    val shop: Async<Requirement<String>> = Uninitialized,
    val partnerAvailable: Async<Boolean> = Uninitialized,
    val connect: Async<Any> = Uninitialized,
    val openFavorite: Async<Pair<Boolean?, Favorite>> = Uninitialized,
    val directKeys: Async<List<DirectKey>> = Uninitialized,
    val selectedBaseRecipe: Async<BaseRecipe> = Uninitialized,
    val openMilaRex: Async<Requirement<Boolean>> = Uninitialized,
    val machineType: Async<Int> = Uninitialized,
) :
    MavericksState
