/*
 * Derives rotation values from an encoded image's parsed EXIF data, and both methods call
 * ensureMetadataParsed before reading the holder's fields. One method steps through the four
 * mirrored EXIF orientations by a forced angle. The other passes the stored rotation angle through
 * only when it is a quarter-turn multiple.
 */
package app.image

import app.common.FixedList
import app.image.data.EncodedImageHolder
import app.image.options.ImageRotationOptions

object ExifOrientationUtils {
    /**
     * The order of this list is the cycle that forced angles step through, and any orientation not
     * listed here is rejected.
     */
    val invertedOrientations = FixedList<Int>(4).apply { addAll(listOf(2, 7, 4, 5)) }

    fun getInvertedExifRotation(rotationOptions: ImageRotationOptions?, encodedImage: EncodedImageHolder): Int {
        encodedImage.ensureMetadataParsed()

        val exifOrientation = encodedImage.exifOrientation
        val orientations = invertedOrientations
        val index = orientations.indexOf(exifOrientation)
        if (index >= 0) {
            // A forced angle turns the orientation on by one place per quarter turn, e.g. 7 with
            // 90 degrees gives 4; with the image's own metadata the orientation itself is returned.
            val forcedAngle = if (rotationOptions != null && !rotationOptions.useImageMetadata()) rotationOptions.forcedAngle else 0
            // The modulo wraps past the end: for example, 5 at index 3 with 180 degrees gives
            // index (3 + 2) % 4 = 1, which is orientation 7.
            return orientations[(index + forcedAngle / 90) % orientations.size]
        } else {
            throw IllegalArgumentException("Only accepts inverted exif orientations".toString())
        }
    }

    fun getRotationAngle(rotationOptions: ImageRotationOptions, encodedImage: EncodedImageHolder): Int {
        encodedImage.ensureMetadataParsed()

        val rotationAngle = encodedImage.rotationAngle
        // Any other stored angle, such as 45 or -90, yields 0.
        return when (rotationAngle) {
            90,
            180,
            270 -> {
                encodedImage.ensureMetadataParsed()
                encodedImage.rotationAngle
            }

            else -> 0
        }
    }
}
