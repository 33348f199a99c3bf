/*
 * Turns an integer operation code into a two-argument reducer that returns a new state with one
 * Async field replaced by the given value. Each branch casts the receiver to the state type it
 * expects and then calls the data class copy. The passed state is therefore never changed, and all
 * its other fields carry over. A receiver of another type throws ClassCastException. For the
 * value, only the Async class is checked at runtime, because its type argument is erased.
 */
package app.ralvitec

import app.coffeemachine.data.MachineSetting
import com.airbnb.mvrx.Async
import dashboard.DashboardState
import dashboard.MainState
import app.camera.Requirement
import app.recipes.BaseRecipe
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import de.miritra.melitta.connect.service.FavoriteDashboard
import app.coffeemachine.data.MachineType
import app.milarex.ManageProfilesState
import app.milarex.MilaRexPagerState
import app.milarex.MilaRexState

// Copies an async result into one field of a state; operation selects the state and field.
class StateReducer(val operation: Int) : (Any, Any?) -> Any {
    override fun invoke(receiver: Any, value: Any?): Any {
        // Example: StateReducer(14)(dashboard, Success(true)) takes branch 14 and returns
        // dashboard.copy(connected = Success(true)), leaving the original dashboard as it was.
        when (operation) {
            0 -> {
                receiver as LanguageState

                // A null value throws at this cast because the target type is non-null, and the
                // same holds in every branch, so callers must pass an Async such as Uninitialized
                // to clear a field.
                return receiver.copy(
                    update = value as Async<Unit>
                )
            }
            // Operations 1 and 2 both act on RalviTecListState, 1 on settings and 2 on
            // open.
            1 -> {
                receiver as RalviTecListState

                return receiver.copy(
                    settings = value as Async<List<MachineSetting>>
                )
            }
            2 -> {
                receiver as RalviTecListState

                return receiver.copy(
                    open = value as Async<Pair<Boolean?, MachineSetting>>
                )
            }
            // Codes 3 and 4 both act on AutoBeanState, 3 on machineValue and 4 on update.
            3 -> {
                receiver as AutoBeanState

                return receiver.copy(
                    machineValue = value as Async<Boolean>
                )
            }
            4 -> {
                receiver as AutoBeanState

                return receiver.copy(
                    update = value as Async<Unit>
                )
            }
            // Unlike the other branches, this builds a fresh TemperatureState instead of copying
            // receiver. The receiver's type is never checked here, and any other TemperatureState
            // constructor parameters take their defaults.
            5 -> return TemperatureState(
                machineValue = value as Async<Int>
            )
            6 -> {
                receiver as WaterHardnessState

                return receiver.copy(
                    machineValue = value as Async<Requirement<WaterHardness>>
                )
            }
            7 -> {
                receiver as WaterHardnessState

                // WaterHardnessState.update holds an Async<MachineWriteResponse>, not the
                // Async<Unit> used by codes 0 and 4, so a success here carries a
                // MachineWriteResponse.
                return receiver.copy(
                    update = value as Async<MachineWriteResponse>
                )
            }
            // Operations 8 to 17 but 9 and 12 each set one field of DashboardState.
            8 -> {
                receiver as DashboardState

                return receiver.copy(
                    partnerAvailable = value as Async<Boolean>
                )
            }
            10 -> {
                receiver as DashboardState

                return receiver.copy(
                    connect = value as Async<Unit>
                )
            }
            11 -> {
                receiver as DashboardState

                return receiver.copy(
                    selectedBaseRecipe = value as Async<BaseRecipe>
                )
            }
            13 -> {
                receiver as DashboardState

                return receiver.copy(
                    favorites = value as Async<List<FavoriteDashboard>>
                )
            }
            14 -> {
                receiver as DashboardState

                return receiver.copy(
                    connected = value as Async<Boolean>
                )
            }
            15 -> {
                receiver as DashboardState

                return receiver.copy(
                    directKeys = value as Async<Nothing>
                )
            }
            16 -> {
                receiver as DashboardState

                return receiver.copy(
                    favoriteRecipe = value as Async<BaseRecipe>
                )
            }
            17 -> {
                receiver as DashboardState

                return receiver.copy(
                    shop = value as Async<Requirement<String>>
                )
            }
            18 -> {
                receiver as MainState

                return receiver.copy(
                    showShop = value as Async<Boolean>
                )
            }
            19 -> {
                receiver as MainState

                // MainState.shop holds Async<String>, whereas code 17 stores
                // Async<Requirement<String>> into DashboardState.shop. Values for the two fields
                // are not interchangeable, even though the erased cast would not catch a swap.
                return receiver.copy(
                    shop = value as Async<String>
                )
            }
            20 -> {
                receiver as MainState

                return receiver.copy(
                    coffeeMachine = value as Async<CoffeeMachine>
                )
            }
            21 -> {
                receiver as MainState

                return receiver.copy(
                    selectedProfileId = value as Async<Int>
                )
            }
            22 -> {
                receiver as MainState

                // Codes 22 and 27 both write a field named activeProfiles, on MainState and
                // MilaRexPagerState respectively, so only the receiver type tells them apart.
                return receiver.copy(
                    activeProfiles = value as Async<Nothing>
                )
            }
            // Operations 23 and 24 are out of the build in StateReducerOtherParts.kt.
            // Operations 25 and 26 set fields of ManageProfilesState.
            25 -> {
                receiver as ManageProfilesState

                return receiver.copy(
                    coffeeMachineType = value as Async<MachineType>
                )
            }
            26 -> {
                receiver as ManageProfilesState

                return receiver.copy(
                    toggle = value as Async<Unit>
                )
            }
            // Operations 27 and 28 set fields of MilaRexPagerState.
            27 -> {
                receiver as MilaRexPagerState

                return receiver.copy(
                    activeProfiles = value as Async<Nothing>
                )
            }
            28 -> {
                receiver as MilaRexPagerState

                return receiver.copy(
                    isProfileActiveAlertShown = value as Async<Boolean>
                )
            }
            else -> {
                // Every operation above 28, and every negative one, lands here, so an unknown code
                // fails only if the receiver is not a MilaRexState.
                receiver as MilaRexState

                // Codes 9, 12, 23 and 24 also reach this branch because no case lists them, so
                // they too set profileUpdate and need a MilaRexState receiver.
                return receiver.copy(
                    profileUpdate = value as Async<Nothing>
                )
            }
        }
    }
}
