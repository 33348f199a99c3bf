/*
 * Supplies an activity-scoped Mavericks view model when invoked. It asks
 * MavericksViewModelProvider for the model keyed by keyClass's name and passes the intent's
 * mavericks:arg extra as the initial argument.
 */
package app.camera

import androidx.activity.ComponentActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import dashboard.MainState
import kotlin.reflect.KClass

class ViewModelProvider(
    val viewModelClass: KClass<*>,
    val activity: ComponentActivity,
    val keyClass: KClass<*>,
    val kind: Int
) : () -> Any? {
    @OptIn(InternalMavericksApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Kind 0 types the model over ConnectState and any other kind uses MainState. The
        // unchecked casts assume that viewModelClass has the matching state type.
        when (kind) {
            0 -> return MavericksViewModelProvider.get(
                viewModelClass.java as Class<MavericksViewModel<ConnectState>>,
                ConnectState::class.java,
                ActivityViewModelContext(activity, activity.intent.extras?.get("mavericks:arg")),
                keyClass.java.name
            )

            else -> return MavericksViewModelProvider.get(
                viewModelClass.java as Class<MavericksViewModel<MainState>>,
                MainState::class.java,
                ActivityViewModelContext(activity, activity.intent.extras?.get("mavericks:arg")),
                keyClass.java.name
            )
        }
    }
}
