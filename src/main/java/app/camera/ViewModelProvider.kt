package app.camera

import androidx.activity.ComponentActivity
import dashboard.MainState
import kotlin.reflect.KClass

class ViewModelProvider(
    val viewModelClass: KClass<*>,
    val activity: ComponentActivity,
    val keyClass: KClass<*>,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // kind 0 builds the view model over ConnectState, any other kind over MainState; both read
        // the "mavericks:arg" extra and key by keyClass name.
        when (kind) {
            0 -> return E0.X1_2.a(
                viewModelClass.java,
                ConnectState::class.java,
                E0.a_2(activity, activity.intent.extras?.get("mavericks:arg")),
                keyClass.java.name,
                null,
                48
            )

            else -> return E0.X1_2.a(
                viewModelClass.java,
                MainState::class.java,
                E0.a_2(activity, activity.intent.extras?.get("mavericks:arg")),
                keyClass.java.name,
                null,
                48
            )
        }
    }
}
