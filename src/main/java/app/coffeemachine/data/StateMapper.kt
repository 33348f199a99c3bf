/*
 * Maps one input value to a result, with kind choosing the mapping: state copies that set selected
 * to Loading or Success(false), Int flags, enum lookups with defaults, nullable wrappers, list
 * filters, and a Pair check that yields an Rx Single. Each branch casts its input without checks,
 * so the value must be the type that kind expects.
 */
package app.coffeemachine.data

import android.content.DialogInterface
import app.camera.Requirement
import app.freestyle.recipe.FreestyleRecipe
import app.freestyle.recipe.StorageException
import app.ralvitec.MachineLanguage as Language
import app.ralvitec.MinuteTime
import app.ralvitec.WaterHardness
import app.milarex.ProfileItem
import app.manual.viewer.ManualRepository
import app.util.wrapNullable
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import dashboard.DashboardState
import de.miritra.melitta.connect.bluetooth.Status
import de.miritra.melitta.connect.manual.Manual
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File

// The kind selects which of the mapping functions below this instance performs.
class StateMapper(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds 1, 7, 10, 12 and 22 have no branch of their own and fall through to the Pair check, as
     * does any kind outside 0 to 27.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> (value as SelectCoffeeMachineState).copy(
                selected = Loading(null)
            )
            2 -> (value as CoffeeMachineState).copy(
                selected = Loading(null)
            )
            3 -> (value as CoffeeMachineState).copy(
                selected = Success(false)
            )
            4 -> (value as Status).manipulation.wrapNullable()
            5 -> (value as DialogInterface).dismiss()
            6 -> (value as DialogInterface).dismiss()
            8 -> MinuteTime(value as Int)
            9 -> MinuteTime(value as Int)
            // Only exactly 1 gives true; 0, 2 or any other value gives false.
            11 -> (value as Int) == 1
            13 -> {
                // A code that matches no WaterHardness value falls back to SOFT before wrapping.
                val selected = value as Int
                (WaterHardness.values().firstOrNull { it.value == selected } ?: WaterHardness.SOFT)
                    .wrapNullable()
            }
            // A version without a readable number counts as supported.
            14 -> ((value as String).drop(4).toIntOrNull() ?: 21008) >= 21008
            15 -> (value as Int) == 1
            16 -> {
                val machine: Int = value as Int
                // A code that matches no language falls back to DE.
                Language.values().firstOrNull { it.value == machine } ?: Language.DE
            }
            17 -> (value as FreestyleRecipe).name.wrapNullable()
            18 -> (value as Boolean).wrapNullable()
            19 -> (value as DashboardState).copy(selectedBaseRecipe = Uninitialized)
            20 -> (value as Requirement<*>).isSatisfied()
            21 -> (value as List<*>).filter { (it as ProfileItem).active }
            // A null or blank link becomes null before wrapping.
            23 -> (value as Manual).link.takeIf { !it.isNullOrBlank() }.wrapNullable()
            // True only when this manual's id differs from the id of EMPTY_MANUAL.
            24 -> (value as Manual).id != ManualRepository.EMPTY_MANUAL.id
            25 -> (value as Manual).id != ManualRepository.EMPTY_MANUAL.id
            26 -> (value as List<*>).filter { (it as ProfileItem).active }
            27 -> (value as Int) == 1
            else -> {
                // An empty list gives a Single that fails with StorageException; a non-empty one
                // is emitted again as a new Pair.
                val (list, file) = value as Pair<List<*>, File>
                if (list.isEmpty()) {
                    Single.error<Pair<List<*>, File>>(StorageException())
                } else {
                    Single.just(Pair(list, file))
                }
            }
        }
    }
}
