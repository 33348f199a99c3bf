/*
 * Routes activity results to the fragment's view model, with type choosing how the result is cast:
 * 0 expects a permission Boolean, and any other type expects a ChooserResult.
 */
package app.milarex

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.camera.ChooserResult
import app.melitta.sync.StateSubscriber
import com.airbnb.mvrx.withState
import java.io.File

internal class ProfilesResultListener<T>(private val fragment: MilaRexFragment, private val type: Int) : ActivityResultCallback<T> {

    override fun onActivityResult(result: T) {
        when (type) {
            0 -> if (result as Boolean) fragment.viewModel.onPermissionGranted() else fragment.viewModel.onPermissionDenied()

            else -> onCaptureResult(result as ChooserResult)
        }
    }

    private fun onCaptureResult(result: ChooserResult) {
        // A camera file wins over a picked URI; with neither, the state goes to a StateSubscriber
        // with the fragment's saved name.
        val cameraFile: File? = result.cameraFile
        val uri: Uri? = result.uri
        when {
            cameraFile != null -> fragment.viewModel.setImage(cameraFile)
            uri != null -> fragment.viewModel.replaceImage(uri)
            else -> withState(fragment.viewModel, StateSubscriber(fragment, fragment.name))
        }
    }
}
