/*
 * Packs several small behaviours into one function object, where the index i picks the behaviour
 * and receiver supplies the object it works on. Some branches render Mavericks state into fragment
 * views (language, auto bean, temperature, profile pager). Other branches build Rx streams, lists
 * or pairs for view models and repositories. Each call casts arg and receiver to the types its
 * index expects, so a caller must pair the index with matching objects or get a
 * ClassCastException.
 */
package app.ralvitec

import de.miritra.melitta.connect.R
import android.view.View
import android.widget.CompoundButton
import app.camera.NoRequirement
import app.camera.Requirement
import app.coffeemachine.data.MachineSetting
import app.coffeemachine.data.MachineType
import app.milarex.ManageProfilesViewModel
import app.milarex.MilaRexDialogClickListener
import app.milarex.MilaRexPagerFragment
import app.milarex.MilaRexPagerState
import app.milarex.MilaRexPagerViewModel
import app.milarex.ProfilePagerAdapter
import app.milarex.ProfileRepositoryImpl
import app.util.isComplete
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dashboard.MainViewModel
import de.miritra.melitta.connect.service.Favorite
import io.reactivex.Single

/**
 * Both fields are fixed at construction, so every call on one instance runs the same branch
 * against the same receiver with only arg varying.
 */
class SettingsStateHandler(val i: Int, val receiver: Any) : (Any?) -> Any? {

    /**
     * Any index not matched above falls to the last branch, which casts arg to Short. Branches
     * that update views return Unit; the rest return the value they build.
     */
    override fun invoke(arg: Any?): Any? = when (i) {
        0 -> invoke(arg as LanguageState, receiver as LanguageFragment)
        1 -> invoke(arg as MachineSetting, receiver as RalviTecListFragment)
        2 -> invoke(arg as MachineType, receiver as RalviTecListViewModel)
        3 -> invoke(arg as Boolean, receiver as MachineSetting)
        4 -> invoke(arg as Int, receiver as RalviTecGateway)
        5 -> invoke(arg as AutoBeanState, receiver as BaseFragment)
        6 -> invoke(arg as TemperatureState, receiver as TemperatureFragment)
        8 -> invoke(arg as Boolean, receiver as Favorite)
        9 -> invoke(arg as MachineType, receiver as MainViewModel)
        10 -> invoke(arg as MachineType, receiver as ManageProfilesViewModel)
        11 -> invoke(arg as MilaRexPagerState, receiver as MilaRexPagerFragment)
        12 -> invoke(arg as MachineType, receiver as MilaRexPagerViewModel)
        else -> invoke(arg as Short, receiver as ProfileRepositoryImpl)
    }

    private operator fun invoke(state: LanguageState, fragment: LanguageFragment) {
        val machineValue = state.machineValue
        // Radios are set only when the read succeeded and isComplete accepts the update. Otherwise
        // the spinner shows and the card stays hidden, so no option can be picked before the
        // machine's value is known.
        if (machineValue is Success && isComplete(state.update)) {
            fragment.binding.apply {
                // each radio button is picked by the ordinal of the machine's language
                val selected: CompoundButton = when (machineValue().ordinal) {
                    0 -> languageOption0
                    1 -> languageOption1
                    2 -> languageOption2
                    3 -> languageOption3
                    4 -> languageOption4
                    5 -> languageOption5
                    6 -> languageOption6
                    7 -> languageOption7
                    8 -> languageOption8
                    9 -> languageOption9
                    10 -> languageOption10
                    11 -> languageOption11
                    12 -> languageOption12
                    13 -> languageOption13
                    14 -> languageOption14
                    15 -> languageOption15
                    16 -> languageOption16
                    17 -> languageOption17
                    18 -> languageOption18
                    else -> throw NoWhenBranchMatchedException()
                }
                selected.isChecked = true
            }

            fragment.binding.progressBar.visibility = View.GONE
            fragment.binding.cvLanguage.visibility = View.VISIBLE
        } else {
            fragment.binding.progressBar.visibility = View.VISIBLE
            fragment.binding.cvLanguage.visibility = View.GONE
        }
    }

    private operator fun invoke(setting: MachineSetting, fragment: RalviTecListFragment) {
        fragment.viewModel.apply {
            // firstOrError uses only the first connection value, so later changes do not re-run
            // this branch. An empty source makes the Single fail, which execute stores as Fail in
            // open. A disconnected machine yields the pair (false, setting); a connected one
            // yields (null, setting).
            val onSubscribe = connectionRepository.isConnected().firstOrError()
                    .flatMap { connected -> Single.just(connected.takeUnless { it } to setting) }
            // The result pairs the error (null when connected) with the tapped setting and is
            // stored as the open Async.
            onSubscribe.execute { copy(open = it) }
        }
    }

    private operator fun invoke(type: MachineType, viewModel: RalviTecListViewModel): List<MachineSetting> {
        // values() returns every MachineSetting in declaration order. The minus removes only the
        // auto bean entry and keeps the rest in that order.
        val settings = MachineSetting.values().toList()
        // auto bean select is only offered on the Barista TS
        return if (type != MachineType.BARISTA_TS) settings - MachineSetting.AUTO_BEAN_SELECTION else settings
    }

    private operator fun invoke(value: Boolean, setting: MachineSetting): Pair<Boolean, MachineSetting> {
        return Pair(value, setting)
    }

    private operator fun invoke(value: Int, gateway: RalviTecGateway): Single<Requirement<WaterHardness>> {
        // A first-read value of exactly 1 short-circuits to NoRequirement with no further
        // Bluetooth read. Any other value triggers a second read whose number goes through
        // WaterHardness.fromValue.
        return if (value == 1) {
            Single.just<Requirement<WaterHardness>>(NoRequirement)
        } else {
            gateway.bluetoothRepository.readNumericalValue(11)
                    .map { hardness -> WaterHardness.fromValue(hardness) }
        }
    }

    private operator fun invoke(state: AutoBeanState, fragment: BaseFragment) {
        val machineValue = state.machineValue
        // Loading, failure and an incomplete update all lead to the same error view. The switch's
        // text and checked state both come from the one boolean read from the machine.
        if (machineValue is Success && isComplete(state.update)) {
            val autoBeanSwitch = fragment.binding.autoBeanSwitch
            val isAutoBeanSelectActivate = machineValue()
            fragment.binding.autoBeanSwitch.setText(if (isAutoBeanSelectActivate) R.string.auto_bean_select_on else R.string.auto_bean_select_off)
            autoBeanSwitch.isChecked = isAutoBeanSelectActivate
            fragment.binding.errorView.visibility = View.GONE
            fragment.binding.contentGroup.visibility = View.VISIBLE
        } else {
            fragment.binding.errorView.visibility = View.VISIBLE
            fragment.binding.contentGroup.visibility = View.GONE
        }
    }

    private operator fun invoke(state: TemperatureState, fragment: TemperatureFragment) {
        // The content doesn't wait for the read; a failed read shows the error view.
        if (state.machineValue !is Fail && isComplete(state.update)) {
            fragment.binding.errorView.visibility = View.GONE
            fragment.binding.contentGroup.visibility = View.VISIBLE
        } else {
            fragment.binding.errorView.visibility = View.VISIBLE
            fragment.binding.contentGroup.visibility = View.GONE
        }
    }

    private operator fun invoke(value: Boolean, favorite: Favorite): Pair<Boolean, Favorite> {
        return Pair(value, favorite)
    }

    /**
     * Maps each emitted profile list to whether it holds at least one profile.
     */
    private operator fun invoke(type: MachineType, viewModel: MainViewModel) =
            viewModel.profileRepository.observeProfiles(type).map { profiles -> profiles.isNotEmpty() }

    private operator fun invoke(type: MachineType, viewModel: ManageProfilesViewModel) =
            viewModel.coffeeProfileRepository.observeProfiles(type)

    private operator fun invoke(state: MilaRexPagerState, fragment: MilaRexPagerFragment) {
        val profileList = state.activeProfiles
        val alertFeatureProfileButton = state.isProfileActiveAlertShown
        // The attention dialog needs both asyncs loaded. It appears only when exactly one profile
        // is active, that profile is primary, and the alert flag is still false.
        if (profileList is Success && alertFeatureProfileButton is Success) {
            val profiles = profileList()
            if (profiles.size == 1 && profiles.first().primary && !alertFeatureProfileButton()) {
                val context = fragment.requireContext()
                MaterialAlertDialogBuilder(context)
                        .setTitle(R.string.dialog_attention)
                        .setMessage(R.string.profile_active_message)
                        .setPositiveButton(R.string.dialog_button_ok, MilaRexDialogClickListener(fragment, 1))
                        .setNegativeButton(R.string.dialog_button_later) { dialog, _ -> dialog.dismiss() }
                        .setNeutralButton(R.string.dialog_button_settings, MilaRexDialogClickListener(fragment, 0))
                        .setCancelable(true)
                        .show()
            }
        }

        if (profileList is Success) {
            val tabsHelper = fragment.tabsHelper
            val profiles = profileList()
            // The adapter is built once and stored in fragment.tabsHelper. Later states reuse it
            // by replacing its profiles and calling notifyDataSetChanged, instead of assigning a
            // new adapter to the pager.
            if (tabsHelper == null) {
                fragment.binding.viewPager.adapter = ProfilePagerAdapter(fragment.childFragmentManager, profiles).apply { fragment.tabsHelper = this }
            } else {
                tabsHelper.profiles = profiles
                tabsHelper.notifyDataSetChanged()
            }

            // INVISIBLE rather than GONE keeps both views' layout space while they swap.
            fragment.binding.viewPager.visibility = View.VISIBLE
            fragment.binding.error.visibility = View.INVISIBLE
        } else {
            fragment.binding.viewPager.visibility = View.INVISIBLE
            fragment.binding.error.visibility = View.VISIBLE
        }
    }

    /**
     * toList gives the pager a List whatever collection type observeProfiles emits.
     */
    private operator fun invoke(type: MachineType, viewModel: MilaRexPagerViewModel) =
            viewModel.profileRepository.observeProfiles(type).map { profiles -> profiles.toList() }

    private operator fun invoke(id: Short, repository: ProfileRepositoryImpl) =
            repository.loadProfile(id)
}
