/*
 * A function with two modes, chosen by constructor and kept in errorCode. With the list view model
 * it turns a Boolean into a Single of the screen's open pair; with the profile controller it loads
 * that recipe's profile.
 */
package app.recipes

import app.settings.AppSettingsRepositoryImpl
import app.milarex.ProfileRepository as RecipeController
import app.melitta.sync.ResultMapper
import io.reactivex.Single

class ConnectedRecipeFunction : (Any?) -> Any? {

    private val errorCode: Int
    private val target: Any
    private val recipe: Short

    constructor(target: RecipeController, recipe: Short) {
        errorCode = 1
        this.target = target
        this.recipe = recipe
    }

    constructor(recipe: Short, viewModel: BaseRecipeListViewModel) {
        errorCode = 0
        this.recipe = recipe
        target = viewModel
    }

    override fun invoke(`object`: Any?): Any? = when (errorCode) {
        0 -> {
            val viewModel = target as BaseRecipeListViewModel
            // True gives a pair with a null flag at once; false pairs the recipe with the first
            // wasEverConnected value.
            if (`object` as Boolean)
                Single.just(Pair(null, recipe))
            else
                AppSettingsRepositoryImpl.observeOnIo((viewModel.appSettingsRepository as AppSettingsRepositoryImpl).wasEverConnected)
                    .firstOrError()
                    .map(ResultMapper<Boolean, Pair<Boolean?, Short>>(10, RecipeFilterFunction(recipe, 0)))
        }
        else -> (target as RecipeController).loadProfile(recipe)
    }
}
