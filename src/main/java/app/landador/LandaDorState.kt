package app.landador

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.melitta.connect.bluetooth.RecipeComponent

/**
 * beanSelection starts Uninitialized and is filled by the view model's machine-type stream.
 */
data class LandaDorState(
  val component: RecipeComponent,
  val beanSelection: Async<Boolean> = Uninitialized
) : MavericksState {

  // single-argument constructor for creating the state from a component
  constructor(component: RecipeComponent) : this(component, Uninitialized)
}
