package base

import android.content.Intent
import java.io.File

/**
 * The apps offered to pick a picture (camera apps first) and the file a camera app writes into,
 * null when there is no camera app.
 */
class CaptureIntentResult(@JvmField val images: List<Intent>, @JvmField val file: File?)
