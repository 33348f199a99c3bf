// Branches of another version dropped from StateReducer.kt: nothing constructs them and they name
// members that exist nowhere (the save screen's imageImport and imageFile). Out of the build.
package app.freestyle.recipe

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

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
