package app.recipes

import android.content.Context
import app.camera.Selectable
import app.preparation.PreparationRepository
import app.settings.AppSettingsRepository
import app.util.AppUtils
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import app.melitta.sync.ConsumerAdapter
import kotlin.jvm.internal.Ref
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.Lazy
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.bluetooth.RecipeType
import de.miritra.melitta.connect.service.FavoriteRepository
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.coffeemachine.data.MachineType

class BaseRecipeDetailViewModel(
    state: BaseRecipeDetailState,
    val recipeRepository: RecipeStore,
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
            // The key's current type is that of its recipe, unless a chosen one was kept over
            // recreation; the first recipe read loads the rest for it.
            if (state.type == null) recipeRepository.observeMachineRecipe(state.id.toShort(), null)
                .subscribe(ConsumerAdapter(0, DeviceRecipeHandler(Ref.BooleanRef(), this, state, 0)),
                    { error -> setState { copy(machineRecipe = Fail(error)) } }).disposeOnClear()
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
        disposables.clear()
        val machineTypes = AppUtils.flatMapToMaybe(appSettingsRepository.observeMachineType())
        // switchMapSingle drops a load still running when the machine type changes, so
        // relatedRecipes always follows the newest machine type.
        val disposable = machineTypes.switchMapSingle(RecipeTypeLoader(this, id, type))
            .execute { copy(relatedRecipes = it as Async<List<Selectable<BaseRecipe>>>) }
        disposables.add(disposable)
        // The direct key shows the fixed recipe of the type, with the key's own components.
        disposables.add(recipeRepository.getRecipeForType(type, MachineType.BARISTA_TS).execute { copy(baseRecipe = it) })
        disposables.add(recipeRepository.observeMachineRecipe(id.toShort(), type).execute { copy(machineRecipe = it) })
    }

    fun setRecipeComponents(component1: RecipeComponent, component2: RecipeComponent) {
        // Variant 1 starts a preparation, never a save.
        withState(RecipeActionHandler(this, component1, component2, 1))
    }

    /** Saves the components as the recipe's, on the machine and for a direct key in the database. */
    fun prepareRecipe(component1: RecipeComponent, component2: RecipeComponent, state: BaseRecipeDetailState) =
        RecipeActionHandler(this, component1, component2, 0)(state)

    /** Reduces the state with one of the screen's state functions. */
    @JvmName("setStateWith")
    @Suppress("UNCHECKED_CAST")
    fun setState(reducer: (Nothing) -> Any?) =
        setState(fun BaseRecipeDetailState.() = (reducer as (BaseRecipeDetailState) -> Any?)(this) as BaseRecipeDetailState)

    /** Runs [source] for the screen's handlers, reducing each of its stages into the state. */
    @JvmName("executeWith")
    fun execute(source: Completable, reducer: (Any?, Any?) -> Any?): Disposable =
        source.execute { reducer(this, it) as BaseRecipeDetailState }

    @JvmName("disposeWithViewModel")
    fun disposeOnClear(disposable: Disposable) = disposable.disposeOnClear()

    companion object Factory :
        MavericksViewModelFactory<BaseRecipeDetailViewModel, BaseRecipeDetailState> by HiltMavericksViewModelFactory<BaseRecipeDetailViewModel, BaseRecipeDetailState>(
            BaseRecipeDetailViewModel::class.java
        )
}
