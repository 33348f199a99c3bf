package dashboard

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * Every field starts Uninitialized, so each stream's loading, success and failure reach the view
 * as Async states.
 */
internal data class MainState(
    val showShop: Async<Boolean> = Uninitialized,
    val selectedProfileId: Async<String> = Uninitialized,
    val coffeeMachine: Async<*> = Uninitialized,
    val shop: Async<*> = Uninitialized,
    val activeProfiles: Async<*> = Uninitialized,
) : MavericksState
