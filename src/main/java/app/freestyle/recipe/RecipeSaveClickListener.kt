/*
 * Click handler for the recipe save screen. Kind 0 starts an image pick whose progress is written
 * into the state's imagePick, and any other kind saves the recipe from the name field and the
 * checkbox.
 */
package app.freestyle.recipe

import android.view.View
import app.functions.RxFunction
import app.lambdas.IndexedFunction
import io.reactivex.Single

class RecipeSaveClickListener(val owner: FreestyleRecipeSaveFragment, val kind: Int) : View.OnClickListener {
	override fun onClick(view: View) {
		val fragment = owner
		when (kind) {
		0 -> {
		val viewModel = fragment.viewModel
		// Single.just takes a ready value, so the image file is created at click time, before
		// anything subscribes.
		val single = Single.just(viewModel.fileUtils.createImageFile())
		val picked = single.flatMap(RxFunction(24, IndexedFunction(9)))
		// StateReducer kind 3 copies each Async of this request into imagePick.
		viewModel.execute(picked, StateReducer(3))
		}
		
		else -> {
		val viewModel = fragment.viewModel
		val text = fragment.binding.name.text
		// Whitespace is trimmed from both ends, so "  Latte " is saved as "Latte".
		viewModel.saveRecipe(text.trim().toString(), fragment.binding.checkbox.isChecked)
		}
		}
	}
}
