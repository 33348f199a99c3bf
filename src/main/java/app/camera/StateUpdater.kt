package app.camera

import app.settings.AppSettingsRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import de.miritra.melitta.connect.bluetooth.ConnectionRepository

/**
 * The connection view model of every screen (BaseActivity): it follows the machine connection and
 * turns each connection error other than a lost connection into the setup the user is sent to.
 */
class StateUpdater(
    state: ConnectState,
    connectionRepository: ConnectionRepository,
    appSettingsRepository: AppSettingsRepository,
) : BaseMvRxViewModel<ConnectState>(state) {

    /**
     * Both streams run for the view model's whole life, and execute disposes them when the view
     * model is cleared.
     */
    init {
        // connected is Loading until the first value arrives, then Success for each value, or Fail
        // if the stream errors.
        connectionRepository.isConnected().execute { copy(connected = it) }
        // A lost connection is left to connected; the other errors ask for the Bluetooth setup
        // when a machine was connected before, else for the installation manual.
        connectionRepository.getConnectionErrors(false)
            .switchMapSingle { appSettingsRepository.observeLastAddress().firstOrError() }
            .map { it.isSatisfied() }
            .execute { copy(connect = it) }
    }

    companion object : MavericksViewModelFactory<StateUpdater, ConnectState>
    by HiltMavericksViewModelFactory(StateUpdater::class.java)
}
