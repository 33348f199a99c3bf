/*
 * Builds the fragment's view model from a Mavericks state factory. owner supplies the view model
 * class, and flag picks the state class. The context passed is a FragmentViewModelContext built
 * from the host activity, the fragment's arguments and the fragment. viewModelClass's name is the
 * key the provider stores and finds the model under.
 */
package app.manual.viewer

import androidx.fragment.app.Fragment
import app.milarex.ManageProfilesState
import app.milarex.MilaRexPagerState
import app.milarex.MilaRexState
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import com.airbnb.mvrx._fragmentArgsProvider
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.MavericksStateFactory

@OptIn(InternalMavericksApi::class)
class ViewModelFactoryLambda(
    owner: ClassReference,
    val fragment: Fragment,
    viewModelClass: ClassReference,
    val flag: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    val owner: KClass<*> = owner
    val viewModelClass: KClass<*> = viewModelClass

    override fun invoke(value: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val stateFactory = value as MavericksStateFactory<MavericksViewModel<MavericksState>, MavericksState>
        @Suppress("UNCHECKED_CAST")
        val ownerClass = owner.java as Class<MavericksViewModel<MavericksState>>
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must only be invoked while it is attached.
        val activity = fragment.requireActivity()
        // Flag 0 gives ManualState, 1 gives ManageProfilesState, 2 gives MilaRexState, and any
        // other value gives MilaRexPagerState.
        val stateClass = if (flag == 0) {
            ManualState::class.java
        } else if (flag == 1) {
            ManageProfilesState::class.java
        } else if (flag != 2) {
            MilaRexPagerState::class.java
        } else MilaRexState::class.java
        // The fragment's arguments are passed in the context and are available when the initial
        // state is built.
        val args = fragment._fragmentArgsProvider()
        return MavericksViewModelProvider.get(
            ownerClass,
            stateClass,
            FragmentViewModelContext(activity, args, fragment),
            viewModelClass.java.name,
            initialStateFactory = stateFactory
        )
    }
}
