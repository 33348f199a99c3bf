/*
 * Decides what a prepare request does once the connection flag is known;
 * RecipeViewModel.setPrepare calls it inside flatMap. When connected, it starts the freestyle
 * recipe on the machine and emits NoRequirement when the start completes. When not connected, it
 * reads wasEverConnected from the app settings once and maps it into a result for the state.
 */
package app.freestyle.recipe

import de.miritra.melitta.connect.R
import app.camera.NoRequirement
import app.coffee.menu.DeviceNameMapper
import app.preparation.PreparationRepository as PreparationRepository2
import app.settings.AppSettingsRepositoryImpl
import app.melitta.sync.ResultMapper
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.bluetooth.RecipeKey
import de.miritra.melitta.connect.bluetooth.RecipeProcess
import de.miritra.melitta.connect.bluetooth.RecipeType
import io.reactivex.Single

class RecipeConnectionAction(
    val viewModel: RecipeViewModel,
    val recipeInfo: FreestyleRecipe?,
    val components: List<RecipeComponent?>,
    val prepareInstantly: Boolean,
) : Function1<Boolean, Single<*>> {
    override fun invoke(isConnected: Boolean): Single<*> = if (isConnected) {
        with(viewModel.preparationRepository as PreparationRepository2) {
            // Missing or null components become NONE defaults, so the machine always gets three
            // slots; for example, a one-item list gives that item, NONE, NONE. Items past the
            // third are ignored. twoCups receives the prepareInstantly flag.
            startRecipe(
                recipeName = recipeInfo?.name ?: viewModel.context.get().getString(R.string.freestyle_recipe_default_name),
                recipeType = RecipeType.FREESTYLE,
                recipeKey = RecipeKey.MENU,
                component1 = components.getOrNull(0) ?: RecipeComponent.default(RecipeProcess.NONE),
                component2 = components.getOrNull(1) ?: RecipeComponent.default(RecipeProcess.NONE),
                component3 = components.getOrNull(2) ?: RecipeComponent.default(RecipeProcess.NONE),
                twoCups = prepareInstantly
            )
                .toSingleDefault(NoRequirement)
        }
    } else {
        with(viewModel.appSettingsRepository as AppSettingsRepositoryImpl) {
            // firstOrError takes only the first emitted setting, and an empty stream ends in an
            // error instead.
            AppSettingsRepositoryImpl.observeOnIo(wasEverConnected)
                .map<Any>(ResultMapper(20, DeviceNameMapper(8)))
                .firstOrError()
        }
    }
}
