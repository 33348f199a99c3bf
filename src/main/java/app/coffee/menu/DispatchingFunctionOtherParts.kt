// The branches of DispatchingFunction from another version that nothing constructs and that name
// classes and members existing nowhere: the render of an older tutorial pager (TutorialFragment,
// TutorialState.pages), static handlers of the service screens and of the Bluetooth classes, a
// Bluetooth state read, an older machine pager and country pick, and an older render of the
// machine selection (config, setItems; SelectCoffeeMachineFragment renders itself). Out of the build.
package app.coffee.menu

import com.airbnb.mvrx.Success
import android.content.Intent
import android.view.View
import app.bluetooth.setup.BluetoothStateSource
import app.bluetooth.setup.IndexedFunction
import app.freestyle.recipe.ExecuteReducer
import app.onboarding.Country as CountryItem
import app.onboarding.SelectCountryFragment
import app.coffeemachine.data.SelectCoffeeMachineFragment
import app.coffeemachine.data.SelectCoffeeMachineState
import app.pager.CoffeeMachineListFragmentHolder
import app.pager.CoffeeMachineListState
import de.miritra.melitta.connect.bluetooth.BleService
import de.miritra.melitta.connect.bluetooth.BluetoothRepositoryImpl
import app.pager.TutorialPagerAdapter
import app.tutorial.dao.TutorialFragment
import app.tutorial.dao.TutorialState
import de.miritra.melitta.connect.service.MyMelittaViewModel
import de.miritra.melitta.connect.service.ServiceAndContactFragment
import de.miritra.melitta.connect.service.ServiceAndContactState
import de.miritra.melitta.connect.service.ServiceAndContactViewModel
import kotlin.math.roundToInt

object DispatchingFunctionOtherParts {
    /**
     * id picks the branch, and each branch casts captured and argument to the types it needs, so a
     * mismatched pair throws ClassCastException; an id with no branch returns null instead of
     * throwing.
     */
    fun invoke(id: Int, captured: Any?, argument: Any?): Any? {
        return when (id) {
            // The title follows the tutorial; while the pages are a Success, a new pager adapter
            // is set on every render, unlike id 9, and the indicator is resized.
            17 -> {
                val state = argument as TutorialState
                val fragment = captured as TutorialFragment
                val tutorial = state.tutorial
                if (tutorial is Success<*>) {
                    fragment.requireActivity().setTitle(tutorial.value.title)
                }
                val pagesState = state.pages
                if (pagesState is Success<*>) {
                    val pages = pagesState.value
                    val pager = fragment.binding.pager
                    val context = fragment.requireContext()
                    pager.adapter = TutorialPagerAdapter(context, pages, 1)
                    if (fragment.initialPage > 0) {
                        fragment.binding.pager.setCurrentItem(fragment.initialPage)
                    }
                    // size the page indicator dots from the room left per page (in dp)
                    val borderWidth = fragment.resources.getDimension(2131099729) /
                        fragment.resources.displayMetrics.density * 2
                    val width = fragment.binding.pager.width
                    val widthContext = fragment.requireContext()
                    // Page share in dp: a 1080 px pager at density 3 is 360 dp, less 32 leaves
                    // 328, over 4 pages 82. With no pages this is a float division by zero, which
                    // for a positive numerator gives infinity and so takes the fixed-size branch.
                    val itemSize = ((width / widthContext.resources.displayMetrics.density).toInt() - borderWidth) /
                        pages.size
                    // Above 24 dp a page gets fixed dots (radius from a dimension resource,
                    // padding 8); at or below, the radius is 30% of the share, rounded, and
                    // padding is what two radii leave: 20 dp gives radius 6, padding 8.
                    if (itemSize > 24.0f) {
                        fragment.binding.indicator.setRadius(
                            (fragment.resources.getDimension(2131100238) /
                                fragment.resources.displayMetrics.density).toInt()
                        )
                        fragment.binding.indicator.setPadding(8)
                    } else {
                        val radius = (0.3f * itemSize).roundToInt()
                        fragment.binding.indicator.setRadius(radius)
                        fragment.binding.indicator.setPadding((itemSize - radius * 2).toInt())
                    }
                }
                Unit
            }
            8 -> {
                // The Intent is only type-checked; the result is the source's own readState.
                argument as Intent
                (captured as BluetoothStateSource).readState()
            }
            9 -> {
                val state = argument as CoffeeMachineListState
                val fragment = captured as CoffeeMachineListFragmentHolder
                val pages = state.pages
                // The adapter is set only while the pager has none, so later renders keep the
                // first one.
                if (pages is Success<*> && fragment.binding.pager.adapter == null) {
                    val pager = fragment.binding.pager
                    val context = fragment.requireContext()
                    pager.adapter = TutorialPagerAdapter(context, pages.value, 0)
                }
                Unit
            }
            10 -> {
                val country = argument as CountryItem
                val fragment = captured as SelectCountryFragment
                val viewModel = fragment.viewModel
                val single = (viewModel.stateSource as BluetoothStateSource).isAvailable()
                // The country is bound into DispatchingFunction 11, applied through
                // IndexedFunction 17 to the result of the source's isAvailable, and the mapped
                // Single runs into the view model's state through ExecuteReducer 15.
                val mapper = DispatchingFunction(11, country)
                val mapped = single.map(IndexedFunction(17, mapper))
                viewModel.execute(mapped, ExecuteReducer(15))
                Unit
            }
            // Ids 18 to 22 forward to static handlers, passing captured first and argument second.
            18 -> BleService.onBluetoothEnabledChanged(captured as BleService, argument as Boolean)
            19 -> BluetoothRepositoryImpl.onWriteSubscribed(captured as ByteArray, argument as io.reactivex.disposables.Disposable)
            // Machine list: items appear and progress hides only when config and machines are both
            // a Success; the early return skips the line below, which shows progress in every
            // other case.
            23 -> {
                val state = argument as SelectCoffeeMachineState
                val fragment = captured as SelectCoffeeMachineFragment
                if (state.config is Success<*>) {
                    val machines = state.machines
                    if (machines is Success<*>) {
                        fragment.binding.progress.setVisibility(View.GONE)
                        fragment.adapter.setItems(machines.value, null)
                        return Unit
                    }
                }
                fragment.binding.progress.setVisibility(View.VISIBLE)
                Unit
            }
            20 -> MyMelittaViewModel.onConnectionChanged(captured as MyMelittaViewModel, argument as Boolean)
            21 -> ServiceAndContactFragment.render(captured as ServiceAndContactFragment, argument as ServiceAndContactState)
            22 -> ServiceAndContactViewModel.onConnectionChanged(captured as ServiceAndContactViewModel, argument as Boolean)
            else -> null
        }
    }
}
