// Modes 1 and 2 of ConfirmClickListener from another version, dropped from ConfirmClickListener.kt:
// nothing constructs them (the country screen saves through its view model), and they name settings
// members of SelectCountryViewModel and AppSettingsRepositoryImpl and a SweetBlue BleSetupHelper that
// exist nowhere. Out of the build.
package app.freestyle.recipe

import android.content.DialogInterface
import com.airbnb.mvrx.Uninitialized
import app.onboarding.Country
import app.onboarding.SelectCountryFragment
import app.onboarding.SelectCountryViewModel
import app.settings.AppSettingsRepositoryImpl
import com.cyritro.sweetblue.utils.BleSetupHelper

object ConfirmClickListenerOtherParts {
    /**
     * mode fixes the types data and owner must have; a mismatch throws ClassCastException. di and
     * which are used only by mode 2.
     */
    fun onClick(data: Any, mode: Int, owner: Any, di: DialogInterface, which: Int) {
        when (mode) {
            1 -> {
                data as SelectCountryFragment
                val country = owner as Country
                val viewModel: SelectCountryViewModel = data.viewModel
                val settings = viewModel.appSettings as AppSettingsRepositoryImpl
                // The country code is stored first and the flag only after that completes; the
                // async state is reset to Uninitialized once done.
                val completable = AppSettingsRepositoryImpl.setting(settings.countrySettings, country.code)
                    .andThen(AppSettingsRepositoryImpl.setting(settings.flagSettings, country.flag))
                // A failure in the first write stops the chain, so the flag is never stored
                // without its country code.
                viewModel.execute(completable) {
                    copy(selectCountryAsync = Uninitialized)
                }
            }

            2 -> {
                // Passes the dialog and the button index on unchanged.
                BleSetupHelper.b(data as BleSetupHelper, owner as BleSetupHelper.PermissionInstance, di, which)
            }

        }
    }
}
