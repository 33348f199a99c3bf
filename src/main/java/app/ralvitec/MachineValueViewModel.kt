/*
 * Reads SettingCommand.Language once, when the view model is created. The result is converted by
 * that command's mapResult, and execute stores each async stage in LanguageState.machineValue. The
 * companion hands construction to HiltMavericksViewModelFactory, which supplies the repository.
 */
package app.ralvitec

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class MachineValueViewModel(
        state: LanguageState,
        val ralviTecRepository: RalviTecRepository) : BaseMvRxViewModel<LanguageState>(state) {

    companion object : MavericksViewModelFactory<MachineValueViewModel, LanguageState> by HiltMavericksViewModelFactory(MachineValueViewModel::class.java)

    init {
        ralviTecRepository.readSetting(SettingCommand.Language)
                .map(SettingCommand.Language::mapResult)
                .execute {
                    copy(machineValue = it)
                }
    }
}
