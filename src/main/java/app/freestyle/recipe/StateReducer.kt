/*
 * Holds two-argument reducers, and kind chooses one when the instance is built. Most kinds cast
 * the first argument to a screen state and return it with one Async field replaced, which is the
 * form needed to write each stage of a request into state. Kinds 11, 20 and 25 build a fresh state
 * from the Async instead of copying the old one. Kinds 0, 9, 12 and 26 combine plain values. Kinds
 * with no branch, such as 1, 2, 23 and 24, throw IllegalArgumentException only when invoked.
 */
package app.freestyle.recipe

import android.net.Uri
import app.bluetooth.setup.BluetoothSetupState
import app.bluetooth.setup.FoundBleDevice
import app.bluetooth.setup.PermissionState
import app.bluetooth.setup.ScanState
import app.camera.Requirement
import app.onboarding.SelectCountryState
import app.onboarding.StartState
import app.preparation.PreparationState
import app.staticcontent.ui.ImprintState
import app.staticcontent.ui.PartnerLinksState
import app.staticcontent.ui.PrivacyPolicyState
import app.tutorial.dao.TutorialListState
import app.util.valueOrNull
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

class StateReducer(val kind: Int) : Function2<Any?, Any?, Any?> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?, p2: Any?): Any? {
		return when (kind) {
		// Used by observeById; an empty Requirement yields a null Uri, which is passed to
		// withImage as is.
		0 -> { val recipe = p1 as FreestyleRecipe
		val image = p2 as Requirement<*>
		recipe.withImage(image.valueOrNull() as Uri?)
		}
		3 -> { val state = p1 as FreestyleRecipeSaveState
		val async = p2 as Async<Nothing>
		state.copy(imagePick = async)
		}
		4 -> { val state = p1 as FreestyleRecipeSaveState
		val async = p2 as Async<Nothing>
		state.copy(recipe = async)
		}
		5 -> { val state = p1 as PreparationState
		val async = p2 as Async<Nothing>
		state.copy(progress = async)
		}
		6 -> { val state = p1 as BluetoothSetupState
		val async = p2 as Async<Nothing>
		state.copy(reset = async)
		}
		7 -> { val state = p1 as BluetoothSetupState
		val async = p2 as Async<Nothing>
		state.copy(settings = async)
		}
		8 -> { val state = p1 as BluetoothSetupState
		val async = p2 as Async<Nothing>
		state.copy(connect = async)
		}
		// Each device is marked connected when its address equals the connected value: with
		// devices at A and B and connected B, only B is marked; an empty Requirement gives null,
		// which matches no non-null address.
		9 -> { val scanResult = p1 as List<FoundBleDevice>
		val connected = p2 as Requirement<*>
		scanResult.map { it.withConnected(it.address == connected.valueOrNull()) }
		}
		10 -> { val state = p1 as BluetoothSetupState
		val async = p2 as Async<Nothing>
		state.copy(devices = async)
		}
		// The old state is only type-checked, and the result is built from the new Async alone, so
		// no field of the old state carries over.
		11 -> { p1 as ScanState
		val async = p2 as Async<Nothing>
		ScanState(async)
		}
		// A grant wins; otherwise the second flag picks FIRST over DENIED, so (false, true) gives
		// FIRST and (false, false) gives DENIED.
		12 -> { val granted = p1 as Boolean
		val explanation = p2 as Boolean
		if (granted) PermissionState.GRANTED else if (explanation) PermissionState.FIRST else PermissionState.DENIED
		}
		13 -> { val state = p1 as SelectCountryState
		val async = p2 as Async<Nothing>
		state.copy(countries = async)
		}
		14 -> { val state = p1 as SelectCountryState
		val async = p2 as Async<Nothing>
		state.copy(confirmed = async)
		}
		15 -> { val state = p1 as SelectCountryState
		val async = p2 as Async<Nothing>
		state.copy(selected = async)
		}
		16 -> { val state = p1 as StartState
		val async = p2 as Async<Nothing>
		state.copy(countrySelected = async)
		}
		17 -> { val state = p1 as StartState
		val async = p2 as Async<Nothing>
		state.copy(machineSelected = async)
		}
		18 -> { val state = p1 as StartState
		val async = p2 as Async<Nothing>
		state.copy(databaseInitialized = async)
		}
		19 -> { val state = p1 as ImprintState
		val async = p2 as Async<Nothing>
		state.copy(imprint = async)
		}
		20 -> { p1 as PartnerLinksState
		val async = p2 as Async<Nothing>
		PartnerLinksState(async)
		}
		21 -> { val state = p1 as PrivacyPolicyState
		val async = p2 as Async<Nothing>
		state.copy(country = async)
		}
		22 -> { val state = p1 as PrivacyPolicyState
		val async = p2 as Async<Nothing>
		state.copy(online = async)
		}
		25 -> { p1 as TutorialListState
		val async = p2 as Async<Nothing>
		TutorialListState(async)
		}
		// Concatenates into a new list: [a, b] and [c] give [a, b, c].
		26 -> { val tutorial = p1 as List<Any?>
		val step = p2 as List<Any?>
		tutorial + step
		}
		else -> throw IllegalArgumentException("No reducer of kind $kind")
		}
	}
}
