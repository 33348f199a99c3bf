package app.coffee.menu

import app.settings.AppSettingsRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import de.miritra.melitta.connect.bluetooth.ConnectionRepository
import io.reactivex.Single

/**
 * The coffee menu's view model. My Coffee (DispatchingFunction 0 and 1) asks [recipeRepository]
 * whether the machine is connected and, when it is not, [bluetoothSetup] whether one ever was.
 */
class PrepareCoffeeViewModel(
    state: PrepareCoffeeState,
    val recipeRepository: ConnectionRepository,
    val bluetoothSetup: AppSettingsRepository,
) : BaseMvRxViewModel<PrepareCoffeeState>(state) {

    /**
     * Runs [single] into the state through [reducer].
     */
    @JvmName("executeReducer")
    fun <T> execute(single: Single<T>, reducer: (Any?, Any?) -> Any?) =
        single.execute { reducer(this, it) as PrepareCoffeeState }

    /**
     * The factory has Hilt supply both repositories. Only the initial state comes from Mavericks.
     */
    companion object : MavericksViewModelFactory<PrepareCoffeeViewModel, PrepareCoffeeState> by HiltMavericksViewModelFactory(PrepareCoffeeViewModel::class.java)
}
