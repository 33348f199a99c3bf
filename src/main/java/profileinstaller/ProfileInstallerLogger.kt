/*
 * Bundles three unrelated callbacks in one class. It logs profile installer results, recycles
 * Bitmaps handed back through Fresco's resource releaser, and tries to recover SoLoader link
 * errors by re-unpacking native library sources. The companion adds static helpers for building a
 * straight-line Path and for reading a numeric index from an image request's URI path. Each
 * callback method works only on its arguments and keeps nothing between calls.
 */
package profileinstaller

import android.graphics.Bitmap
import android.graphics.Path
import android.util.Log
import app.profile.ProfileDiagnosticsListener
import com.facebook.common.references.ResourceReleaser
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.soloader.ApkSoSource
import com.facebook.soloader.SoLoaderCorruptedLibFileError
import com.facebook.soloader.SoLoaderULError
import com.facebook.soloader.SoSource
import com.facebook.soloader.UnpackingSoSource
import com.facebook.soloader.recovery.RecoveryStrategy
import java.io.Serializable

class ProfileInstallerLogger : ResourceReleaser<Bitmap>, RecoveryStrategy, ProfileDiagnosticsListener {
    companion object {
        private const val TAG = "ProfileInstaller"

        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float) = Path().apply {
            moveTo(startX, startY)
            lineTo(endX, endY)
        }

        var profileInstance: ProfileInstallerLogger? = null
        var soLoaderInstance: ProfileInstallerLogger? = null

        /**
         * Drops the first character of the URI path and parses the rest, so "/3" gives 3. A null
         * path throws IllegalStateException, and a non-numeric rest throws NumberFormatException.
         */
        @JvmStatic
        fun parseIndexFromPath(request: ImageRequest) =
            Integer.parseInt(checkNotNull(request.sourceUri.path).substring(1))
    }

    /**
     * Codes outside the table, such as 9, map to an empty message that is still logged at debug
     * level.
     */
    override fun onResultReceived(code: Int, obj: Serializable?) {
        val profileSource = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Failure results carry the causing throwable
        if (code == 6
            || code == 7
            || code == 8
        ) {
            // For these codes obj must be a Throwable or null, or the cast throws
            // ClassCastException.
            Log.e(TAG, profileSource, obj as Throwable?)
        } else {
            Log.d(TAG, profileSource)
        }
    }

    override fun onDiagnosticReceived() {
        Log.d(TAG, "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun release(bitmap: Bitmap) {
        // After recycle the bitmap's pixels are freed and it can no longer be drawn.
        bitmap.recycle()
    }

    override fun recover(e: UnsatisfiedLinkError, unpackingExtractSoSources: Array<SoSource>): Boolean {
        // Only SoLoaderULError is handled, and a corrupted library file is declined too; returning
        // false means no re-unpacking was attempted.
        if (e !is SoLoaderULError) {
            return false
        }
        if (e is SoLoaderCorruptedLibFileError) {
            return false
        }
        val missingLibrary = e.soName
        Log.e(
            "SoLoader",
            "Reunpacking NonApk UnpackingSoSources due to " + e.toString() +
                    (if (missingLibrary == null) {
                        ""
                    } else {
                        ", retrying for specific library $missingLibrary"
                    })
        )

        // Sources of other types are skipped. The first exception from prepare stops the loop and
        // returns false, leaving later sources untouched.
        for (source in unpackingExtractSoSources) {
            when (source) {
                is ApkSoSource -> {}
                is UnpackingSoSource -> {
                    try {
                        Log.e("SoLoader", "Runpacking " + source.name)
                        source.prepare(2)
                    } catch (ex: Exception) {
                        Log.e(
                            "SoLoader",
                            "Encountered an exception while reunpacking " + source.name + " for library " +
                                    "$missingLibrary: ", ex)
                        return false
                    }
                }
            }
        }
        // Also true when the array holds no UnpackingSoSource at all.
        return true
    }
}
