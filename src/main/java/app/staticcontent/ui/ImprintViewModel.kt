/*
 * Loads the imprint text and the installed app version into ImprintState as soon as the view model
 * is built. The Hilt-backed factory creates instances with their injected repository and context.
 */
package app.staticcontent.ui

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext

class ImprintViewModel(
  state: ImprintState,
  staticContentRepository: StaticContentRepository,
  val context: Context,
) :
  BaseMvRxViewModel<ImprintState>(state) {

  init {
    staticContentRepository.observeFetchContent("imprint") { it }
      .execute {
        copy(imprint = it)
      }

    setState {
      // versionName may be null; the elvis operator then keeps the current value, "N/A" by
      // default.
      copy(appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: appVersion)
    }
  }

  /**
   * Creation and initial state are both delegated to HiltMavericksViewModelFactory, built for this class.
   */
  companion object : MavericksViewModelFactory<ImprintViewModel, ImprintState> {
    private val viewModelFactory = HiltMavericksViewModelFactory<ImprintViewModel, ImprintState>(ImprintViewModel::class.java)

    override fun create(viewModelContext: ViewModelContext, state: ImprintState): ImprintViewModel =
      viewModelFactory.create(viewModelContext, state) as ImprintViewModel

    override fun initialState(viewModelContext: ViewModelContext): ImprintState? =
      viewModelFactory.initialState(viewModelContext) as ImprintState?
  }
}
