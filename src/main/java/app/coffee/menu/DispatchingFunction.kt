/*
 * Runs one of many small handlers, chosen by the integer id fixed at construction, each time the
 * function is invoked. Some handlers start work: they take the first connection flag from a
 * repository, chain it through a FunctionAdapter into a follow-up function, and pass the resulting
 * Single to the view model's execute together with a StateReducer. Others draw a loaded state into
 * a fragment's views, move between start screens, or return a new value such as a Pair or a copied
 * ImprintState. Ids 0 and 1 work as a pair, because branch 0 creates a DispatchingFunction(1,
 * viewModel) to continue after its connection check.
 */
package app.coffee.menu

import de.miritra.melitta.connect.R
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import androidx.core.text.HtmlCompat
import com.airbnb.mvrx.Success
import app.settings.AppSettingsRepositoryImpl
import app.coffeemachine.data.CoffeeMachineAdapter
import app.coffeemachine.data.CoffeeMachineFragment
import app.coffeemachine.data.CoffeeMachineState
import app.coffeemachine.data.MachineType
import app.camera.Requirement
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import app.coffeemachine.data.SelectCoffeeMachineFragment
import app.onboarding.Country as CountryItem
import app.freestyle.recipe.FreestyleRecipeListFragment
import app.freestyle.recipe.FreestyleRecipeListState
import app.ralvitec.AutoBeanSelectFragment
import app.ralvitec.AutoBeanSelectState
import app.ralvitec.AutoOffAfterFragment
import app.ralvitec.AutoOffAfterState
import app.ralvitec.AutoOffWhenFragment
import app.ralvitec.AutoOffWhenState
import app.ralvitec.ClockFragment
import app.ralvitec.ClockState
import app.ralvitec.EnergySavingFragment
import app.ralvitec.EnergySavingState
import app.onboarding.SelectCountryFragment
import app.onboarding.SelectCountryViewModel
import app.onboarding.StartFragment
import app.onboarding.StartState
import app.camera.NoRequirement as None
import app.util.getValueOrNull
import app.preparation.PreparationFragment
import app.preparation.PreparationState
import app.preparation.SubProcessMappings
import app.recipes.BaseRecipe
import app.recipes.BaseRecipeDetailState
import app.recipes.BaseRecipeDetailViewModel
import app.recipes.ConnectedRecipeFunction
import app.recipes.RecipeManager
import app.recipes.BaseRecipeListViewModel
import app.melitta.sync.ResultMapper as FunctionAdapter
import app.db.mapper.RecipeStore
import app.db.mapper.RecipeStore as StateReducer
import app.staticcontent.ui.ImprintFragment
import app.staticcontent.ui.ImprintState
import app.staticcontent.ui.ImprintViewModel
import app.staticcontent.ui.PartnerLinksFragment
import app.staticcontent.ui.PartnerLinksState
import app.staticcontent.ui.PrivacyPolicyFragment
import app.staticcontent.ui.PrivacyPolicyState
import app.ui.UiUtils
import de.miritra.melitta.connect.main.MainActivity
import de.miritra.melitta.connect.recipe.RecipePagerActivity
import de.miritra.melitta.connect.service.Favorite
import de.miritra.melitta.connect.start.StartActivity
import io.reactivex.Single
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToInt

/**
 * Callback shared by several screens: [id] selects the callback, [captured] is the object it works on.
 */
class DispatchingFunction(@JvmField val id: Int, @JvmField val captured: Any?) : (Any?) -> Any? {

    /**
     * The id picks the branch and fixes the types: each branch casts argument and captured to its
     * own types, so a mismatched pair throws ClassCastException. Ids that nothing constructs are
     * out of the build in DispatchingFunctionOtherParts.kt and DispatchingFunctionSettingsParts.kt.
     */
    override fun invoke(argument: Any?): Any? {
        // The when is the return value, so each branch's last expression is returned. Branches
        // that only have side effects end in Unit, and an id with no branch throws
        // NoWhenBranchMatchedException.
        return when (id) {
            0 -> {
                val target = argument as CoffeeMenuItemType
                val fragment = captured as PrepareCoffeeFragment
                // Only ordinals 0 and 1 start an action; any other ordinal throws instead of being
                // ignored.
                when (target.ordinal) {
                    0 -> {
                        val viewModel = fragment.viewModel
                        // firstOrError takes the first emitted connection flag and fails the
                        // Single if the stream completes without emitting one.
                        val single = viewModel.recipeRepository.isConnected().firstOrError()
                        val handler = DispatchingFunction(1, viewModel)
                        // flatMap hands the flag to branch 1, bound to the same view model.
                        // execute then subscribes to the chain and passes its outcome to
                        // StateReducer(7).
                        val flatMapped = single.flatMap(FunctionAdapter<Boolean, Single<Any>>(1, handler))
                        viewModel.execute(flatMapped, StateReducer(7))
                    }
                    1 -> {
                        val context = fragment.requireContext()
                        fragment.startActivity(Intent(context, RecipePagerActivity::class.java))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            1 -> {
                val connected = argument as Boolean
                val viewModel = captured as PrepareCoffeeViewModel
                // If connected, the result is Single.just(None) straight away and settings are
                // never read. If not, wasEverConnected is read once and mapped. The cast throws if
                // bluetoothSetup is not an AppSettingsRepositoryImpl.
                val single = if (connected) {
                    Single.just(None)
                } else {
                    val first = AppSettingsRepositoryImpl.observeOnIo((viewModel.bluetoothSetup as AppSettingsRepositoryImpl).wasEverConnected)
                        .firstOrError()
                    first.map(FunctionAdapter(2, ResultMapper(0)))
                }
                single
            }
            2 -> {
                val state = argument as BaseRecipeDetailState
                val viewModel = captured as BaseRecipeDetailViewModel
                val favorite = state.favorite.invoke()
                val favoriteRepository = viewModel.favoriteRepository
                // The star toggles. With no favorite and a loaded recipe it saves a new favorite
                // keyed by a fresh random UUID and returns early. With no favorite and no recipe
                // it does nothing. Otherwise it removes the existing favorite.
                if (favorite == null) {
                    val baseRecipe = state.baseRecipe
                    if (baseRecipe.invoke() != null) {
                        val uuid = UUID.randomUUID()
                        // invoke() is called a second time here, and the !! relies on it still
                        // being non-null as it was in the check above. The recipe id is widened
                        // with toInt for the Favorite.
                        val recipeId: Int = baseRecipe.invoke()!!.recipeId.toInt()
                        // The save is only subscribed, not sent through execute, so no state
                        // update follows it. Registering the disposable with disposeOnClear ends
                        // the subscription when the view model is cleared.
                        val disposable = favoriteRepository.save(Favorite(uuid, recipeId, null)).subscribe()
                        viewModel.disposeOnClear(disposable)
                    }
                    return Unit
                }
                // Unlike the save above, removal goes through execute, so its outcome reaches the
                // state through StateReducer(12).
                viewModel.execute(favoriteRepository.remove(favorite), StateReducer(12))
                Unit
            }
            3 -> {
                val recipe = argument as BaseRecipe
                val fragment = captured as app.recipes.RecipeListFragment
                val viewModel = fragment.viewModel
                val single = viewModel.connectionRepository.isConnected().firstOrError()
                val recipeId = recipe.recipeId
                // ConnectedRecipeFunction holds this recipe's id and the view model, so the
                // connection flag is processed for the tapped recipe. The declared type shows the
                // chain yields a Pair of a nullable Boolean and a Short.
                val handler = ConnectedRecipeFunction(recipeId, viewModel)
                val flatMapped = single.flatMap(FunctionAdapter<Boolean, Single<Pair<Boolean?, Short>>>(9, handler))
                viewModel.execute(flatMapped, StateReducer(21))
                Unit
            }
            4 -> {
                val type = argument as MachineType
                // The value returned by loadRecipes becomes the branch result. The cast throws if
                // the repository is not a RecipeManager.
                val viewModel = captured as BaseRecipeListViewModel
                (viewModel.recipeRepository as RecipeManager).loadRecipes(type)
            }
            5 -> {
                val state = argument as FreestyleRecipeListState
                val fragment = captured as FreestyleRecipeListFragment
                val recipes = state.recipes
                // Until recipes is Success, the adapter keeps whatever list it had. For example,
                // three loaded recipes produce a four-item list with null at index 0.
                if (recipes is Success<*>) {
                    val adapter = fragment.adapter as app.freestyle.recipe.RecipeListAdapter
                    // first row stays empty for the "new recipe" entry
                    adapter.submitList(listOf(null) + recipes()!!)
                }
                Unit
            }
            7 -> {
                val state = argument as PreparationState
                val fragment = captured as PreparationFragment
                // The image is set on every state, even before progress has loaded.
                fragment.binding.image.setImageResource(state.imageRes)
                val progressState = state.progress
                if (progressState is Success<*>) {
                    val progress = progressState()!!
                    fragment.binding.progressBar.setProgress(progress.percent)
                    val failed = progress.failed
                    val message: Int
                    if (!failed) {
                        val subProcess = progress.subProcess
                        // A null subProcess gives -1, and so does any index the switch map returns
                        // other than 1 to 4. Both fall through to the generic running message.
                        val index = if (subProcess == null) {
                            -1
                        } else {
                            SubProcessMappings.`$SwitchMap$de$miritra$melitta$connect$bluetooth$SubProcess`[subProcess.ordinal]
                        }
                        // message text for the current step of the preparation
                        message = when (index) {
                            1 -> R.string.preparation_step_grinding
                            2 -> R.string.preparation_step_coffee
                            3 -> R.string.preparation_step_steam
                            4 -> R.string.preparation_step_water
                            else -> R.string.preparation_running
                        }
                    } else {
                        message = R.string.preparation_failed
                    }
                    fragment.binding.message.setText(message)
                    // The cancel button is disabled when the preparation has failed and enabled
                    // while it runs normally.
                    fragment.binding.cancelButton.setEnabled(!failed)
                }
                Unit
            }
            11 -> {
                val available = argument as Boolean
                // Pairs the captured country with its availability flag, for example (country,
                // true).
                Pair(captured as CountryItem, available)
            }
            12 -> {
                val state = argument as StartState
                val fragment = captured as StartFragment
                val countrySelected = state.countrySelected
                if (countrySelected is Success<*>) {
                    val machineSelected = state.machineSelected
                    // Nothing happens until all three of country, machine and database are
                    // Success; a later state emission checks again. The country question is asked
                    // before the machine question.
                    if (machineSelected is Success<*> && state.databaseInitialized is Success<*>) {
                        // The comparison uses != true, so a null result counts as not selected.
                        // For example, country true and machine false opens
                        // SelectCoffeeMachineFragment.
                        if (countrySelected() != true) {
                            (fragment.activity as StartActivity).replaceFragment(SelectCountryFragment())
                        } else if (machineSelected() != true) {
                            (fragment.activity as StartActivity).replaceFragment(SelectCoffeeMachineFragment())
                        } else {
                            val context = fragment.requireContext()
                            fragment.startActivity(MainActivity.createIntent(context))
                            // Finishing the hosting activity after starting MainActivity means
                            // Back does not return to the start flow.
                            fragment.requireActivity().finish()
                        }
                    }
                }
                Unit
            }
            13 -> {
                val state = argument as ImprintState
                val fragment = captured as ImprintFragment
                val imprint = state.imprint
                if (imprint is Success<*>) {
                    // Flags 0 selects HtmlCompat's legacy parsing mode. LinkMovementMethod makes
                    // the links in the resulting spans clickable.
                    fragment.binding.imprintText.setText(HtmlCompat.fromHtml(imprint()!!, 0))
                    fragment.binding.imprintText.setMovementMethod(LinkMovementMethod.getInstance())
                }
                // The version text is written on every state, even while the imprint is still
                // loading.
                fragment.binding.versionText.setText(fragment.getString(R.string.app_version, state.appVersion))
                Unit
            }
            14 -> {
                val state = argument as ImprintState
                val viewModel = captured as ImprintViewModel
                val context = viewModel.context
                val packageManager = context.packageManager
                val packageName = context.packageName
                var version: String? = "N/A"
                try {
                    // API 33 and later need the PackageInfoFlags overload; older versions use the
                    // int flags. A NameNotFoundException leaves the "N/A" default in place.
                    version = (if (Build.VERSION.SDK_INT >= 33) {
                        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                    } else {
                        packageManager.getPackageInfo(packageName, 0)
                    }).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    // keep "N/A"
                }
                // A null versionName becomes the text "null" through toString. The copy leaves the
                // incoming state unchanged.
                state.copy(appVersion = version.toString())
            }
            15 -> {
                val state = argument as PartnerLinksState
                val fragment = captured as PartnerLinksFragment
                val links = state.partnerLinks
                if (links is Success<*>) {
                    val linksText = fragment.binding.partnerLinksText
                    val text = links()!!
                    val context = fragment.requireContext()
                    linksText.setText(UiUtils.linkText(context, text))
                    fragment.binding.partnerLinksText.setMovementMethod(LinkMovementMethod.getInstance())
                }
                Unit
            }
            16 -> {
                val state = argument as PrivacyPolicyState
                val fragment = captured as PrivacyPolicyFragment
                val useJavascript = state.online
                // The page loads only once both the online flag and the country are Success.
                // JavaScript is switched on for either page.
                if (useJavascript is Success<*>) {
                    val country = state.country
                    if (country is Success<*>) {
                        val withJavascript = useJavascript()!!
                        fragment.binding.privacyPolicy.settings.javaScriptEnabled = true
                        if (withJavascript) {
                            // reader.use closes the asset stream after reading. The !! inside it
                            // needs the fragment to be attached, because a null context makes the
                            // reader null and throws.
                            val reader = fragment.context?.assets?.open("privacy_js.html")?.bufferedReader()
                            val html = reader.use { it!!.readText() }
                            // A null country becomes an empty string. %LANG% then takes the
                            // default locale's language code, for example "de".
                            val withCountry = html.replace("%COUNTRY%", country().orEmpty())
                            val language = Locale.getDefault().language
                            val page = withCountry.replace("%LANG%", language)
                            fragment.binding.privacyPolicy.loadData(page, "text/html", "UTF-8")
                        } else {
                            val webView = fragment.binding.privacyPolicy
                            val reader = fragment.context?.assets?.open("privacy_fallback.html")?.bufferedReader()
                            val html = reader.use { it!!.readText() }
                            webView.loadData(html, "text/html", "UTF-8")
                        }
                    }
                }
                Unit
            }
            24 -> {
                val state = argument as CoffeeMachineState
                val fragment = captured as CoffeeMachineFragment
                val machines = state.machines
                if (machines is Success<*>) {
                    val selection = state.selection
                    // Both machines and selection must be Success before the adapter updates. An
                    // empty Requirement passes null as the selected type through getValueOrNull.
                    if (selection is Success<*>) {
                        (fragment.adapter as CoffeeMachineAdapter).updateMachines(machines() as List<CoffeeMachine>, (selection() as Requirement<MachineType>).getValueOrNull())
                    }
                }
                Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
