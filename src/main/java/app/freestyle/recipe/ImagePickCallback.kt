/*
 * Handles activity results for the recipe save screen, with kind choosing how the result is read.
 * Kind 0 treats the result as a permission grant, and any other kind treats it as a camera or
 * gallery choice. A camera file is cached by the view model's file helper and replaces the image
 * cached before it, while a gallery Uri is passed to importImage.
 */
package app.freestyle.recipe

import androidx.activity.result.ActivityResultCallback
import app.camera.ChooserResult
import app.functions.FileStateReducer
import app.lambdas.IndexedFunction

class ImagePickCallback(val owner: FreestyleRecipeSaveFragment, val kind: Int) : ActivityResultCallback<Any?> {
	override fun onActivityResult(result: Any?) {
		val fragment = owner
		when (kind) {
		// A grant reads the view model state through withState; a refusal updates state through a
		// reducer instead.
		0 -> { val granted = result as Boolean
		if (granted) {
            val viewModel = fragment.viewModel
            viewModel.withState(ViewModelStateFunction(viewModel, 1))
        } else {
            fragment.viewModel.setState(IndexedFunction(13))
        } }
		
		else -> { val chooserResult = result as ChooserResult
		val cameraFile = chooserResult.cameraFile
		// A camera file takes precedence over a Uri; if the result has neither, nothing happens.
		if (cameraFile != null) {
                val viewModel = fragment.viewModel
                val previousFile = viewModel.imageFile
                val fileUtils = viewModel.fileUtils
                // Replace the previously cached image with the new camera shot
                if (previousFile != null) {
                    fileUtils.deleteFile(previousFile)
                }
                val file = fileUtils.cacheImage(cameraFile)
                // Stored before the state update so that the next pick finds this copy and deletes
                // it.
                viewModel.imageFile = file
                viewModel.setState(FileStateReducer(file, 1))
            } else {
                val uri = chooserResult.uri
                if (uri != null) {
                    fragment.viewModel.importImage(uri)
                }
            } }
		}
	}
}
