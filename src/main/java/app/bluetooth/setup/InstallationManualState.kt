package app.bluetooth.setup

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import constants.InstallationManualPage

/**
 * The manual stays Uninitialized until the view model's load reports a result.
 */
data class InstallationManualState(val manual: Async<List<InstallationManualPage>> = Uninitialized) :
        MavericksState

/** The name the shared state reducer gives the manual's state. */
typealias ScanState = InstallationManualState
