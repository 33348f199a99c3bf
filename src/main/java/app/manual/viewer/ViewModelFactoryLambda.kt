package app.manual.viewer

import androidx.fragment.app.Fragment
import app.milarex.ManageProfilesState
import app.milarex.MilaRexPagerState
import app.milarex.MilaRexState
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import viewstate.FragmentArgs
import viewstate.FragmentOwnerContext
import viewstate.StateViewModelProvider
import app.ble.internal.ViewModelStateFactory

class ViewModelFactoryLambda(
    owner: ClassReference,
    val fragment: Fragment,
    viewModelClass: ClassReference,
    val flag: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    val owner: KClass<*> = owner
    val viewModelClass: KClass<*> = viewModelClass

    override fun invoke(value: Any?): Any? {
        val stateFactory = value as ViewModelStateFactory
        val ownerClass = owner.java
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
        val args = FragmentArgs.of(fragment)
        // The view model class name is used as the key, so the same fragment and class get the
        // same instance back.
        return StateViewModelProvider.obtain(
            ownerClass,
            stateClass,
            FragmentOwnerContext(activity, args, fragment),
            viewModelClass.java.name,
            stateFactory,
            16
        )
    }
}
