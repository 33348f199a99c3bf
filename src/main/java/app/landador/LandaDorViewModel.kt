/*
 * Builds the expert-settings state and keeps it updated with whether the current machine type
 * supports automatic bean selection. The companion delegates creation to the Hilt Mavericks
 * factory. The init block subscribes to the machine type stream and reduces each result into the
 * state.
 */
package app.landador

import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import app.coffeemachine.data.CoffeeMachineRepository
import app.melitta.sync.ResultMapper
import app.db.mapper.RecipeStore as StateReducer
import app.coffeemachine.data.MachineType
import com.airbnb.mvrx.Async
import app.settings.AppSettingsRepository
import app.util.AppUtils
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext

class LandaDorViewModel(
  state: LandaDorState,
  appSettingsRepository: AppSettingsRepository,
  coffeeMachineRepository: CoffeeMachineRepository
) : BaseMvRxViewModel<LandaDorState>(state) {

  /**
   * Construction and initial state are handed to HiltMavericksViewModelFactory and cast back to
   * the concrete types.
   */
  companion object : MavericksViewModelFactory<LandaDorViewModel, LandaDorState> {
    /**
     * The factory is built once per class load and shared by every create and initialState call.
     */
    private val factory = HiltMavericksViewModelFactory(LandaDorViewModel::class.java)

    override fun create(viewModelContext: ViewModelContext, state: LandaDorState) =
        factory.create(viewModelContext, state) as LandaDorViewModel

    override fun initialState(viewModelContext: ViewModelContext) =
        factory.initialState(viewModelContext) as LandaDorState?
  }

  init {
    // Each emitted MachineType goes through ResultMapper, which wraps CoffeeTypeFilter kind 0.
    // That filter yields true only for BARISTA_TS.
    val observable = AppUtils.flatMapToMaybe(appSettingsRepository.observeMachineType())
        .map(
            ResultMapper<MachineType, Boolean>(
                3,
                CoffeeTypeFilter(
                    coffeeMachineRepository,
                    0
                )
            )
        )
    // Mavericks execute passes Loading, then Success or Fail, to the reducer. The cast types
    // StateReducer(8) as a LandaDorState reducer over Async<Boolean>.
    observable.execute(StateReducer(8) as LandaDorState.(Async<Boolean>) -> LandaDorState)
  }
}
