/*
 * Turns images from other apps into JPEG files in the app's cache directory. buildCaptureIntents
 * assembles explicit picker and camera intents. When a camera app exists, it also names a
 * timestamped file in captureDir that the camera writes to through a FileProvider URI.
 * copyUriToCache takes a picked content or file URI, checks its MIME type, and either re-encodes
 * an image or copies any other file byte for byte; resizeToCache does the image work for a file
 * the camera has written. Both image paths read the EXIF orientation, request a sampled decode
 * against 1280 and 960 limits, and bake the rotation into the pixels. deleteAndEvict removes a
 * file together with its cached image.
 */
package app.camera

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import access.FileAccessException
import app.files.FileUtils
import app.imaging.BitmapUtils
import app.imaging.ImageCaptureUtils
import com.facebook.imagepipeline.core.ImagePipelineFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class CameraImageHelper(
    private val context: Context,
    private val bitmapUtils: BitmapUtils,
    private val fileUtils: FileUtils,
    private val imageCaptureUtils: ImageCaptureUtils,
    private val captureDir: File,
    val thumbDir: File,
    val exportDir: File
) {
    /**
     * mkdir creates only the last path segment and its result is ignored, so an existing directory
     * is fine, but a missing parent leaves the directory absent.
     */
    init {
        captureDir.mkdir()
        thumbDir.mkdir()
        exportDir.mkdir()
    }

    /**
     * Returns explicit intents, one per matching activity, so each app can be listed separately.
     * The file is non-null only when a camera app answers ACTION_IMAGE_CAPTURE, and in that case
     * camera intents come before picker intents.
     */
    fun buildCaptureIntents(): Pair<List<Intent>, File?> {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setTypeAndNormalize("image/*")

        // Determine all activities that can handle an image
        val selectImageIntents = ArrayList<Intent>()
        for (info in context.packageManager
            .queryIntentActivities(intent, 0)) {
            val selectImageIntent = Intent(intent)
            // Setting both the component and the package pins each copy to exactly that activity.
            selectImageIntent.component = ComponentName(info.activityInfo.packageName, info.activityInfo.name)
            selectImageIntent.setPackage(info.activityInfo.packageName)
            selectImageIntents.add(selectImageIntent)
        }

        // Capturing is only offered when a camera app is available
        if (imageCaptureUtils.context.packageManager
                .queryIntentActivities(Intent(MediaStore.ACTION_IMAGE_CAPTURE), PackageManager.MATCH_DEFAULT_ONLY)
                .size > 0
        ) {
            // Generate capture file path
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            // Only a path is built here; the file itself is created by whichever camera app writes
            // to outputUri.
            val file = File(captureDir, "$timeStamp.jpg")
            // The authority is the package name plus .fileprovider. FileProvider throws
            // IllegalArgumentException unless such a provider is declared and its configured paths
            // cover captureDir.
            val outputUri = FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".fileprovider",
                file
            )

            // Determine all activities that can capture an image
            val captureImageIntents = ArrayList<Intent>()
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            for (info in imageCaptureUtils.context.packageManager
                .queryIntentActivities(cameraIntent, 0)
            ) {
                val captureImageIntent = Intent(cameraIntent)
                captureImageIntent.component =
                    ComponentName(info.activityInfo.packageName, info.activityInfo.name)
                captureImageIntent.setPackage(info.activityInfo.packageName)
                // The camera app writes the full-size photo to outputUri instead of returning a
                // thumbnail, and the write grant lets it open that content URI.
                captureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                captureImageIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                captureImageIntents.add(captureImageIntent)
            }

            // Camera intents first, then the picker intents, together with the capture file
            return Pair(captureImageIntents + selectImageIntents, file)
        }

        // Without a camera app only the picker intents are returned, and there is no capture file.
        return Pair(selectImageIntents, null)
    }

    /**
     * The MIME type depends on the URI scheme: content URIs ask the content resolver, file URIs
     * map the lowercased file extension, and any other scheme has no type. A missing type raises
     * MimeTypeMissingException, and a type absent from supportedFormats raises
     * UnsupportedMimeTypeException. The result is a new file in context.cacheDir named by a random
     * UUID with no extension.
     */
    fun copyUriToCache(fileUri: Uri, supportedFormats: Collection<String>?): File {
        val readContentProvider = ContentResolver.SCHEME_CONTENT == fileUri.scheme

        val mimeType: String?
        mimeType = if (readContentProvider) {
            context.contentResolver.getType(fileUri)
        } else if (ContentResolver.SCHEME_FILE == fileUri.scheme) {
            val file = File(fileUri.path!!)
            val extension = try {
                MimeTypeMap.getFileExtensionFromUrl(file.toURI().toURL().toString())
            } catch (e: MalformedURLException) {
                null
            }
            if (null != extension) {
                val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
                if ("" == type) null else type
            } else null
        } else null

        if (mimeType == null) {
            throw MimeTypeMissingException()
        } else if (!supportedFormats!!.contains(mimeType)) {
            throw UnsupportedMimeTypeException()
        }

        val uuid = UUID.randomUUID().toString()
        // Target file in the cache folder
        val cacheDir = context.cacheDir ?: throw ImageFileException()
        val cacheFile = File(cacheDir, uuid)

        var input: InputStream? = null
        var output: FileOutputStream? = null

        // Images are decoded, scaled and re-encoded as JPEG; every other supported type is copied
        // unchanged.
        if (mimeType.startsWith("image/")) {
            var rotationAngle = 0

            val contentResolver = bitmapUtils.context.contentResolver
            var stream: InputStream? = null
            try {
                stream = contentResolver.openInputStream(fileUri)
                if (stream != null) {
                    // Orientation is read from its own stream, which is closed in finally before
                    // the bitmap is loaded from the URI. Orientation values other than the three
                    // plain rotations, mirrored ones included, leave the angle at 0.
                    val orientation = ExifInterface(stream)
                        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_180 -> rotationAngle = 180
                        ExifInterface.ORIENTATION_ROTATE_90 -> rotationAngle = 90
                        ExifInterface.ORIENTATION_ROTATE_270 -> rotationAngle = 270
                    }
                }
            } catch (e: Exception) {
                // Unreadable orientation leaves the image unrotated
            } finally {
                BitmapUtils.closeQuietly(stream)
            }

            // For 90 and 270 degrees the limits swap to 960 and 1280, because width and height
            // trade places once the bitmap is rotated.
            val largestSide = if ((rotationAngle == 90 || rotationAngle == 270)) 960 else 1280
            val smallestSide = if ((rotationAngle == 90 || rotationAngle == 270)) 1280 else 960

            var bitmap = bitmapUtils.loadSampledBitmap(
                fileUri,
                largestSide,
                smallestSide
            )

            if (bitmap != null) {
                if (rotationAngle != 0) {
                    val matrix = Matrix()
                    // Rotates about the centre with filtering. createBitmap returns a bitmap sized
                    // to the rotated bounds, so a 1280x960 input becomes 960x1280 at 90 degrees.
                    matrix.postRotate(rotationAngle.toFloat(), (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat())
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                }

                if (BitmapUtils.saveJpeg(bitmap, cacheFile)) {
                    return cacheFile
                }
            }
            
            // Reached when the bitmap cannot be loaded or the JPEG cannot be written.
            throw ImageFileException()
        } else {
            try {
                input = fileUtils.context.contentResolver.openInputStream(fileUri)
                output = FileOutputStream(cacheFile)

                val bytes = ByteArray(1024)
                var read: Int
                // Copies in 1 KB chunks until read returns -1 at end of stream. A null stream from
                // the resolver fails here and lands in the catch below.
                while (input!!.read(bytes).also { read = it } > 0) {
                    output.write(bytes, 0, read)
                }
            } catch (e: Exception) {
                // File probably inaccessible due to no or not given permissions
                val message = e.message
                // Permission failures are recognised only by the exception message text and
                // rethrown as FileAccessException wrapping the cause; anything else becomes
                // ImageFileException.
                if (null != message && (message.endsWith("(Permission denied)") || message.contains("requires android.permission.READ_EXTERNAL_STORAGE"))) {
                    throw FileAccessException(e)
                }
                // Something else went terribly wrong
                e.printStackTrace()
                throw ImageFileException()
            } finally {
                try {
                    // Close errors are only printed, so a completed copy still returns the cache
                    // file.
                    output?.close()
                    input?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            return cacheFile
        }
    }

    /**
     * Handles a photo the camera has written: the file is re-encoded in place, then moved into
     * context.cacheDir under a random UUID name. On a failed decode or save, the camera file is
     * deleted before ImageFileException is thrown. If only the rename fails, the rewritten file
     * stays where it is.
     */
    fun resizeToCache(cameraFile: File): File {
        val uuid = UUID.randomUUID().toString()
        // Target file in the cache folder
        val cacheDir = context.cacheDir ?: throw ImageFileException()
        val cacheFile = File(cacheDir, uuid)

        // Any error while reading EXIF gives a null orientation, which the when below maps to 0
        // degrees.
        val orientation = try {
            val exifInterface = ExifInterface(cameraFile.absolutePath)
            exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: Exception) {
            null
        }

        val rotationAngle = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }

        // Read bitmap bounds
        val bmOptions = BitmapFactory.Options()
        // This first decode only fills outWidth and outHeight without allocating pixels, and
        // computeSampleSize receives those options.
        bmOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(cameraFile.absolutePath, bmOptions)

        val largestSide = if ((rotationAngle == 90 || rotationAngle == 270)) 960 else 1280
        val smallestSide = if ((rotationAngle == 90 || rotationAngle == 270)) 1280 else 960

        // Calculate sample size to meet the target dimensions
        bmOptions.inSampleSize = BitmapUtils.computeSampleSize(
            largestSide,
            smallestSide,
            bmOptions
        )

        // Must be reset, otherwise the second decode would again return null instead of a bitmap.
        bmOptions.inJustDecodeBounds = false

        // Decode the bitmap
        var bitmap = BitmapFactory.decodeFile(cameraFile.absolutePath, bmOptions)

        if (bitmap != null) {
            if (rotationAngle != 0) {
                val matrix = Matrix()
                matrix.postRotate(rotationAngle.toFloat(), (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat())
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }

            // saveJpeg overwrites the original camera file, so the full-size photo is gone after
            // this point.
            if (BitmapUtils.saveJpeg(bitmap, cameraFile)) {
                if (cameraFile.renameTo(cacheFile)) {
                    return cacheFile
                }
                throw ImageFileException()
            }
        }

        if (cameraFile.exists()) cameraFile.delete()
        throw ImageFileException()
    }

        /**
         * The file URI is evicted after deletion so the image pipeline does not keep serving the
         * removed image. Nothing happens for a file that does not exist.
         */
        fun deleteAndEvict(file: File) {
            if (file.exists()) {
                try {
                    file.delete()
                    ImagePipelineFactory.getInstance().imagePipeline.evictFromCache(Uri.fromFile(file))
                } catch (ignored: IOException) {
                }
            }
        }
}
