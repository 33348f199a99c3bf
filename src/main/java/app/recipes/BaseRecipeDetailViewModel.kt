package app.recipes

import android.content.Context
import app.camera.Selectable
import app.preparation.PreparationRepository
import app.settings.AppSettingsRepository
import app.util.AppUtils
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.Lazy
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.bluetooth.RecipeType
import de.miritra.melitta.connect.service.FavoriteRepository
import io.reactivex.disposables.CompositeDisposable

class BaseRecipeDetailViewModel(
    state: BaseRecipeDetailState,
    val recipeRepository: RecipeRepository,
    val preparationRepository: PreparationRepository,
    val appSettingsRepository: AppSettingsRepository,
    val favoriteRepository: FavoriteRepository,
    val context: Lazy<Context>
) : BaseMvRxViewModel<BaseRecipeDetailState>(state) {

    private val disposables = CompositeDisposable()

    init {
        // A direct key only knows its type once one is set, so loading waits on type. Other
        // screens load the recipe, machine recipe and favorite at once.
        if (state.directKey) {
            // Reload the related recipes whenever a recipe type is set
            selectSubscribe(BaseRecipeDetailState::type) { type ->
                if (type != null) observeMachineRecipeType(state.id, type)
            }
        } else {
            val id = state.id.toShort()
            recipeRepository.getRecipe(id).execute { copy(baseRecipe = it) }
            recipeRepository.observeMachineRecipe(id, null).execute { copy(machineRecipe = it) }
            favoriteRepository.findOneByBaseRecipeId(state.id).execute { copy(favorite = it) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun observeMachineRecipeType(id: Int, type: RecipeType) {
        val machineTypes = AppUtils.toObservable(appSettingsRepository.observeMachineType())
        // switchMapSingle drops a load still running when the machine type changes, so
        // relatedRecipes always follows the newest machine type.
        val disposable = machineTypes.switchMapSingle(RecipeTypeLoader(this, id, type))
            .execute { copy(relatedRecipes = it as Async<List<Selectable<BaseRecipe>>>) }
        disposables.add(disposable)
    }

    fun prepare(component1: RecipeComponent, component2: RecipeComponent) {
        // Variant 1 starts a preparation, never a save.
        withState(RecipeActionHandler(this, component1, component2, 1))
    }

    companion object Factory :
        MavericksViewModelFactory<BaseRecipeDetailViewModel, BaseRecipeDetailState> by HiltMavericksViewModelFactory<BaseRecipeDetailViewModel, BaseRecipeDetailState>(
            BaseRecipeDetailViewModel::class.java
        )
}
