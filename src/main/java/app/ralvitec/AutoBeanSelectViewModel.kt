/*
 * Reads SettingCommand.AutoBeanSelect once, when the view model is created. The result is
 * converted by that command's mapResult, and execute stores each stage of the request, from
 * Loading to Success or Fail, in machineValue. Nothing in this class sets update.
 */
package app.ralvitec

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class AutoBeanSelectViewModel(
        state: AutoBeanSelectState,
        val ralviTecRepository: RalviTecRepository) : BaseMvRxViewModel<AutoBeanSelectState>(state) {

    companion object : MavericksViewModelFactory<AutoBeanSelectViewModel, AutoBeanSelectState> by HiltMavericksViewModelFactory(AutoBeanSelectViewModel::class.java)

    init {
        ralviTecRepository.readSetting(SettingCommand.AutoBeanSelect)
                .map(SettingCommand.AutoBeanSelect::mapResult)
                .execute {
                    copy(machineValue = it)
                }
    }
}
