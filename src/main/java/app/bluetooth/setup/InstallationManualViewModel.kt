package app.bluetooth.setup

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import constants.ConstantsRepository
import io.reactivex.Single

/**
 * This view model retrieves and holds onto the installation manual pages
 * via a [ConstantsRepository] for the fragment.
 */
class InstallationManualViewModel(
    initialState: InstallationManualState,
    constantsRepository: ConstantsRepository,
) : BaseMvRxViewModel<InstallationManualState>(initialState) {
    companion object :
        MavericksViewModelFactory<InstallationManualViewModel, InstallationManualState>
        by HiltMavericksViewModelFactory(InstallationManualViewModel::class.java)

    init {
        /**
         * The load starts as soon as the view model is constructed. execute stores Loading, then
         * Success or Fail, into manual.
         */
        Single.fromCallable { constantsRepository.getInstallationManual() }
            .execute { copy(manual = it) }
    }
}
