/*
 * Loads what registration needs into MyMelittaState.registration. openRegistration first asks
 * whether the device is online and requests the link only when it is. A failed link request still
 * counts as online, with a null link. The execute call posts Loading, then Success or Fail.
 * Because link errors are caught, only an isOnline error can end in Fail. Instances come from Hilt
 * through the companion factory and the assisted Factory interface.
 */
package de.miritra.melitta.connect.service

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import io.reactivex.Single
import app.settings.DeviceSettingsSource
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory

class MyMelittaViewModel(
        state: MyMelittaState,
        private val deviceSettingsRepository: DeviceSettingsSource,
        private val machineRegisterRepository: MachineRegisterRepository
) : BaseMvRxViewModel<MyMelittaState>(state) {

    fun openRegistration() {
        deviceSettingsRepository.isOnline()
                .flatMap<Pair<Boolean, String?>> { online ->
                    if (online) {
                        // load link to machine
                        machineRegisterRepository.getLink()
                                .map<Pair<Boolean, String?>> { Pair(true, it) }
                                .onErrorReturnItem(Pair(true, null))
                    } else {
                        // When offline, the link request is skipped and the result is (false,
                        // null).
                        Single.just(Pair(false, null))
                    }
                }
                .execute { copy(registration = it) } // update state
    }

    companion object : MavericksViewModelFactory<MyMelittaViewModel, MyMelittaState> by HiltMavericksViewModelFactory<MyMelittaViewModel, MyMelittaState>(MyMelittaViewModel::class.java)

    interface Factory : AssistedViewModelFactory<MyMelittaViewModel, MyMelittaState> {

        override fun create(state: MyMelittaState): MyMelittaViewModel
    }
}
