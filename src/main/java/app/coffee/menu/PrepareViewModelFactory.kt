/*
 * Builds a view model through MavericksViewModelProvider when invoked with a
 * ViewModelStateFactory, choosing the state class by caseIndex. The four constructor values are
 * fixed per instance, so one instance always makes the same kind of request. viewModelClass and
 * keyClass are turned into Java classes, and the fragment supplies the context. caseIndex chooses
 * among 29 numbered state classes, with a fallback for every other value. As a function type, an
 * instance fits wherever a (ViewModelStateFactory) -> Any is expected, and the result comes back
 * untyped.
 */
package app.coffee.menu

import androidx.fragment.app.Fragment
import app.ble.internal.FragmentViewModelContext
import app.ble.internal.MavericksViewExtensions
import app.ble.internal.MavericksViewModelProvider
import app.ble.internal.ViewModelStateFactory
import app.bluetooth.setup.BluetoothConnectionState
import app.bluetooth.setup.UnsupportedMimeTypeException
import app.coffeemachine.data.MimeTypeMissingException
import app.coffeemachine.data.SelectCoffeeMachineState
import app.landador.LandaDorState
import app.freestyle.recipe.FreestyleRecipeDetailState
import app.freestyle.recipe.FreestyleRecipeListState
import app.freestyle.recipe.FreestyleRecipeSaveState
import app.ralvitec.AutoBeanSelectState
import app.ralvitec.AutoBeanState
import app.ralvitec.AutoOffAfterState
import app.ralvitec.AutoShutdownState
import app.ralvitec.ClockState
import app.ralvitec.EnergySavingState
import app.ralvitec.LanguageState
import app.ralvitec.RalviTecListState
import app.ralvitec.TemperatureState
import app.ralvitec.WaterHardnessState
import app.onboarding.SelectCountryState
import app.onboarding.StartState
import app.preparation.PreparationState
import app.recipes.BaseRecipeDetailState
import app.recipes.RecipeListState
import app.staticcontent.ui.ImprintState
import app.staticcontent.ui.PartnerLinksState
import app.staticcontent.ui.PrivacyPolicyState
import app.tutorial.dao.TutorialListState
import app.tutorial.dao.TutorialState
import dashboard.DashboardState
import kotlin.reflect.KClass

/**
 * Lambda for creating an instance of the specific view model from [stateFactory]
 */
class PrepareViewModelFactory(
        private val viewModelClass: KClass<*>,
        private val fragment: Fragment,
        private val keyClass: KClass<*>,
        private val caseIndex: Int
) : (ViewModelStateFactory) -> Any {
    /**
     * Returns whatever the provider returns as Any, so the caller must cast it. Each branch builds
     * the context and key again on every call instead of caching them.
     */
    override fun invoke(stateFactory: ViewModelStateFactory): Any {
        // caseIndex selects the state class of the view model to create
        return when (caseIndex) {
             // Case 0 pairs the view model with PrepareCoffeeState, the only state class declared
             // in this package. Every branch calls fragment.requireActivity(), which throws
             // IllegalStateException if the fragment is not attached to an activity, so invoke
             // must only run while the fragment is attached.
             0 -> MavericksViewModelProvider.get(viewModelClass.java, PrepareCoffeeState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
             // Cases 1 to 6 differ from case 0 only in the state class. The fragment arguments,
             // key and state factory pass through unchanged, so moving a state class to another
             // index only changes which caseIndex callers must supply.
             1 -> MavericksViewModelProvider.get(viewModelClass.java, LandaDorState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
             2 -> MavericksViewModelProvider.get(viewModelClass.java, BaseRecipeDetailState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
             3 -> MavericksViewModelProvider.get(viewModelClass.java, RecipeListState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
             // With caseIndex 4, this branch asks for the view model with
             // FreestyleRecipeDetailState. The key string does not depend on caseIndex, so two
             // factories with the same keyClass but different indices pass identical keys. For
             // keyClass PrepareCoffeeViewModel::class that key is
             // "app.coffee.menu.PrepareCoffeeViewModel".
             4 -> MavericksViewModelProvider.get(viewModelClass.java, FreestyleRecipeDetailState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
             5 -> MavericksViewModelProvider.get(viewModelClass.java, FreestyleRecipeListState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
             6 -> MavericksViewModelProvider.get(viewModelClass.java, FreestyleRecipeSaveState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
             // caseIndex 7 selects PreparationState. The viewModelClass passed alongside it comes
             // from the constructor, not from the case, so pairing a matching view model class
             // with this index is left to whoever creates the factory.
             7 -> MavericksViewModelProvider.get(viewModelClass.java, PreparationState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
             8 -> MavericksViewModelProvider.get(viewModelClass.java, BluetoothConnectionState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
             9 -> MavericksViewModelProvider.get(viewModelClass.java, UnsupportedMimeTypeException::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            // In every branch, initialStateFactory forwards the stateFactory given to invoke
            // unchanged; this class never builds initial state itself.
            10 -> MavericksViewModelProvider.get(viewModelClass.java, SelectCountryState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            11 -> MavericksViewModelProvider.get(viewModelClass.java, StartState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            12 -> MavericksViewModelProvider.get(viewModelClass.java, ImprintState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            13 -> MavericksViewModelProvider.get(viewModelClass.java, PartnerLinksState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            14 -> MavericksViewModelProvider.get(viewModelClass.java, PrivacyPolicyState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            // Cases 15 and 16 both come from app.tutorial.dao. Their position in this when, not
            // their package, fixes which index selects each.
            15 -> MavericksViewModelProvider.get(viewModelClass.java, TutorialState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            16 -> MavericksViewModelProvider.get(viewModelClass.java, TutorialListState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            17 -> MavericksViewModelProvider.get(viewModelClass.java, SelectCoffeeMachineState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            18 -> MavericksViewModelProvider.get(viewModelClass.java, MimeTypeMissingException::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            // Cases 19 through 28 all draw their state classes from app.ralvitec. Inserting a new
            // case in the middle would shift every later index and change what existing callers
            // receive without any compile error.
            19 -> MavericksViewModelProvider.get(viewModelClass.java, AutoBeanSelectState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            20 -> MavericksViewModelProvider.get(viewModelClass.java, AutoOffAfterState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            21 -> MavericksViewModelProvider.get(viewModelClass.java, AutoShutdownState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            // caseIndex 22 selects ClockState. As in every branch,
            // MavericksViewExtensions.fragmentArgs(fragment) is read fresh at call time, so
            // arguments set on the fragment before invoke runs are the ones passed on.
            22 -> MavericksViewModelProvider.get(viewModelClass.java, ClockState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            23 -> MavericksViewModelProvider.get(viewModelClass.java, EnergySavingState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            24 -> MavericksViewModelProvider.get(viewModelClass.java, LanguageState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            25 -> MavericksViewModelProvider.get(viewModelClass.java, RalviTecListState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            26 -> MavericksViewModelProvider.get(viewModelClass.java, AutoBeanState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            27 -> MavericksViewModelProvider.get(viewModelClass.java, TemperatureState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            // Index 28 is the highest explicit case. Any other value, such as 29 or -1, falls
            // through to the else branch and gets DashboardState instead of failing, so a wrong
            // index yields a view model built with an unexpected state class rather than an error.
            28 -> MavericksViewModelProvider.get(viewModelClass.java, WaterHardnessState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
            else -> MavericksViewModelProvider.get(viewModelClass.java, DashboardState::class.java, FragmentViewModelContext(fragment.requireActivity(), MavericksViewExtensions.fragmentArgs(fragment), fragment), keyClass.java.name, initialStateFactory = stateFactory)
        }
    }

}
