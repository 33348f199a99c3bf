package app.recipes

import app.bluetooth.setup.AppSettingsRepository
import app.coffee.menu.DispatchingFunction
import app.db.mapper.RecipeStore as CursorRowMapper2
import app.melitta.sync.ResultMapper
import app.util.flatMapToMaybe
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import de.miritra.melitta.connect.bluetooth.ConnectionRepository

class BaseRecipeListViewModel(
        initialState: BaseRecipeListState,
        val recipeRepository: RecipeRepository,
        val connectionRepository: ConnectionRepository,
        val appSettingsRepository: AppSettingsRepository
) : BaseMvRxViewModel<BaseRecipeListState>(initialState) {

    companion object Factory : MavericksViewModelFactory<BaseRecipeListViewModel, BaseRecipeListState>
            by HiltMavericksViewModelFactory(BaseRecipeListViewModel::class.java)

    /**
     * On creation, every connection state from the settings repository is mapped through a Single,
     * and the result is placed into state.
     */
    init {
        appSettingsRepository.getConnectionState().flatMapToMaybe()
            .flatMapSingle(ResultMapper(8, DispatchingFunction(4, this)))
            .execute(CursorRowMapper2(0x14))
    }

}
