package utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import java.io.File

/**
 * Takes a picture with the camera app into a new file of the camera folder (cacheDir/camera, shared
 * through the app's FileProvider); [onFile] learns the file before the camera starts. The result is
 * the file's Uri, or null when no picture was taken.
 */
class TakePictureContract(private val onFile: (File) -> Unit) : ActivityResultContract<Unit, Uri?>() {
    private var file: File? = null

    override fun createIntent(context: Context, input: Unit): Intent {
        // mkdirs does nothing when the folder already exists; the folder must exist before the
        // camera writes into it.
        val folder = File(context.cacheDir, "camera").apply { mkdirs() }
        // Named by the current time in milliseconds, so each picture gets a new file.
        val picture = File(folder, "${System.currentTimeMillis()}.jpg")
        // Kept for parseResult, because the camera's result intent need not carry the Uri.
        file = picture
        onFile(picture)
        // The authority must equal packageName + ".fileprovider", as the provider is declared.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", picture)
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /**
     * A cancelled capture gives null; otherwise the result is a file Uri, not the content Uri sent
     * to the camera.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) file?.let(Uri::fromFile) else null
}
