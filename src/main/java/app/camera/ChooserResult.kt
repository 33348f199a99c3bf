/*
 * Holds a chooser outcome as an optional camera file or content Uri.
 */
package app.camera

import android.net.Uri
import java.io.File

data class ChooserResult(val cameraFile: File? = null, val uri: Uri? = null)
