// Branches of another version dropped from StateReducer.kt: nothing constructs them and they name
// members that exist nowhere (the save screen's imageImport and imageFile, a TutorialState, the
// reduce statics of the service view models). Out of the build.
package app.freestyle.recipe

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import app.tutorial.dao.TutorialState
import de.miritra.melitta.connect.service.ExportContactState
import de.miritra.melitta.connect.service.ExportContactViewModel
import de.miritra.melitta.connect.service.MyMelittaState
import de.miritra.melitta.connect.service.MyMelittaViewModel
import de.miritra.melitta.connect.service.ServiceAndContactState
import de.miritra.melitta.connect.service.ServiceAndContactViewModel

		/**
		 * Each branch returns a copy with one Async replaced; the rest of the state is kept.
		 */
		1 -> { val state = p1 as FreestyleRecipeSaveState
		val async = p2 as Async<Nothing>
		state.copy(imageImport = async)
		}
		// Only a Success clears imageFile; Loading, Fail and Uninitialized keep the cached file so
		// a retry can still use it.
		2 -> { val state = p1 as FreestyleRecipeSaveState
		val async = p2 as Async<Nothing>
		// A successful save drops the cached image file
		state.copy(imageFile = if (async !is Success<*>) state.imageFile else null, save = async)
		}
		/**
		 * Replaces only the tutorial; steps already loaded stay.
		 */
		23 -> { val state = p1 as TutorialState
		val async = p2 as Async<Nothing>
		state.copy(tutorial = async)
		}
		/**
		 * Replaces only the steps; the tutorial stays.
		 */
		24 -> { val state = p1 as TutorialState
		val async = p2 as Async<Nothing>
		state.copy(steps = async)
		}
		// Any kind above 28 falls through to the last reducer.
		27 -> ExportContactViewModel.reduce(p1 as ExportContactState, p2 as Async<Nothing>)
		/**
		 * Any kind without its own branch reaches the else, where a state of another type throws
		 * ClassCastException.
		 */
		28 -> MyMelittaViewModel.reduce(p1 as MyMelittaState, p2 as Async<Nothing>)
		else -> ServiceAndContactViewModel.reduce(p1 as ServiceAndContactState, p2 as Async<Nothing>)
