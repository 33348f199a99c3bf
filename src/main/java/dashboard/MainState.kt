/*
 * Immutable Mavericks state for the dashboard, with each value tracked as its own asynchronous
 * result.
 */
package dashboard

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import de.miritra.melitta.connect.milarex.MilaRexProfile

/**
 * Every field defaults to Uninitialized, so a fresh state has nothing loaded until each Async is
 * set.
 */
internal data class MainState(
    val showShop: Async<Boolean> = Uninitialized,
    val selectedProfileId: Async<Int> = Uninitialized,
    val coffeeMachine: Async<CoffeeMachine> = Uninitialized,
    val shop: Async<String> = Uninitialized,
    val activeProfiles: Async<List<MilaRexProfile>> = Uninitialized,
) : MavericksState
