// The branches of DispatchingFunction from another version that nothing constructs and that name
// classes and members existing nowhere: the render of an older tutorial pager (TutorialFragment,
// TutorialState.pages) and static handlers of the service screens. Out of the build.
package app.coffee.menu

import com.airbnb.mvrx.Success
import app.pager.TutorialPagerAdapter
import app.tutorial.dao.TutorialFragment
import app.tutorial.dao.TutorialState
import de.miritra.melitta.connect.service.MyMelittaViewModel
import de.miritra.melitta.connect.service.ServiceAndContactFragment
import de.miritra.melitta.connect.service.ServiceAndContactState
import de.miritra.melitta.connect.service.ServiceAndContactViewModel
import kotlin.math.roundToInt

object DispatchingFunctionOtherParts {
    fun invoke(id: Int, captured: Any?, argument: Any?): Any? {
        return when (id) {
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
                    // Page 0 is the pager default, so only a later start page is set.
                    if (fragment.initialPage > 0) {
                        fragment.binding.pager.setCurrentItem(fragment.initialPage)
                    }
                    // size the page indicator dots from the room left per page (in dp)
                    val borderWidth = fragment.resources.getDimension(2131099729) /
                        fragment.resources.displayMetrics.density * 2
                    val width = fragment.binding.pager.width
                    val widthContext = fragment.requireContext()
                    val itemSize = ((width / widthContext.resources.displayMetrics.density).toInt() - borderWidth) /
                        pages.size
                    // Above 24dp per page, the dots use the fixed radius dimension and padding 8.
                    // When space is tighter, they shrink: an item size of 20 gives radius
                    // round(6.0) = 6 and padding 20 - 12 = 8.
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
            20 -> MyMelittaViewModel.onConnectionChanged(captured as MyMelittaViewModel, argument as Boolean)
            21 -> ServiceAndContactFragment.render(captured as ServiceAndContactFragment, argument as ServiceAndContactState)
            22 -> ServiceAndContactViewModel.onConnectionChanged(captured as ServiceAndContactViewModel, argument as Boolean)
            else -> null
        }
    }
}
