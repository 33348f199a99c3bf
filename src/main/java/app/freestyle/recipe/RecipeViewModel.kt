package app.freestyle.recipe

import android.content.Context
import app.coffee.menu.DeviceNameMapper
import app.preparation.PreparationRepository
import app.settings.AppSettingsRepository
import app.state.ResultReducer
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.Lazy
import de.miritra.melitta.connect.bluetooth.ConnectionRepository
import de.miritra.melitta.connect.service.FavoriteRepository
import java.util.UUID

class RecipeViewModel(
    state: FreestyleRecipeDetailState,
    val recipeRepository: RecipeRepository,
    val preparationRepository: PreparationRepository,
    val connectionRepository: ConnectionRepository,
    val appSettingsRepository: AppSettingsRepository,
    val favoriteRepository: FavoriteRepository,
    val context: Lazy<Context>
) : BaseMvRxViewModel<FreestyleRecipeDetailState>(state) {

    /**
     * A state with an id loads that recipe; without one the state is set through the
     * DeviceNameMapper reducer instead.
     */
    init {
        val recipeId = state.id
        if (recipeId != null) {
            loadRecipe(recipeId)
        } else {
            setState(DeviceNameMapper(7))
        }
    }

    /**
     * The favorite and the recipe are observed as two separate streams, each reduced into state on
     * its own.
     */
    fun loadRecipe(id: UUID) {
        execute(favoriteRepository.findOneByFreestyleRecipeId(id), ResultReducer(25))
        execute((recipeRepository as FreestyleRecipeRepository).observeById(id), ResultReducer(26))
    }

    companion object : MavericksViewModelFactory<RecipeViewModel, FreestyleRecipeDetailState> by HiltMavericksViewModelFactory(RecipeViewModel::class.java)
}
