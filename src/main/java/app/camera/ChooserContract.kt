/*
 * Builds a system chooser from a list of intents and maps its activity result to a ChooserResult
 * that carries either the camera output file or the Uri sent back.
 */
package app.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import de.miritra.melitta.connect.R
import java.io.File

class ChooserContract(private val fileProvider: () -> File?): ActivityResultContract<List<Intent>, ChooserResult>() {
    override fun createIntent(context: Context, input: List<Intent>): Intent {
        // The last intent becomes the chooser's main target and the rest become extra initial
        // entries. With an empty list, the target is null.
        val initialIntents =  input.lastOrNull()
        val intents = input.minus(initialIntents)
        return Intent.createChooser(initialIntents, context.getString(R.string.camera_chooser_title))
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ChooserResult {
        val cameraFile = fileProvider()
        // A camera result needs RESULT_OK and either no returned action with a non-empty file, or
        // the image-capture action. Otherwise the returned data Uri is used, which is null when no
        // intent arrived.
        return if (resultCode == Activity.RESULT_OK && ((intent?.action == null && cameraFile != null && cameraFile.length() > 0)
                    || (intent != null && MediaStore.ACTION_IMAGE_CAPTURE == intent.action)))
            ChooserResult(cameraFile = cameraFile)
        else
            ChooserResult(uri = intent?.data)
    }
}
