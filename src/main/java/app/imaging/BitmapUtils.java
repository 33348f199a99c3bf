/*
 * Loads images from content URIs at reduced size and saves bitmaps as JPEG files.
 * loadSampledBitmap opens the URI twice. It decodes only the bounds first so computeSampleSize can
 * pick a subsample factor, then decodes the pixels with that factor. saveJpeg shrinks a bitmap to
 * fit 960 by 1280 in either orientation and writes it at quality 90. After a successful write it
 * recycles the bitmap, so the caller must not use it afterwards.
 */
package app.imaging;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.system.ErrnoException;
import android.system.OsConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import access.FileAccessException;

public final class BitmapUtils {

    public final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    /**
     * Each ratio is rounded and the smaller one wins. For example, source 4000x3000 against target
     * 1000x1000 gives width ratio 4 and height ratio 3, so the result is 3. A side far below its
     * target can round to 0: height 200 against 1000 gives 0, which makes the result 0.
     */
    public static int computeSampleSize(int targetWidth, int targetHeight, BitmapFactory.Options sourceOptions) {
        int sampleSize = 1;
        int sourceHeight = sourceOptions.outHeight;
        int sourceWidth = sourceOptions.outWidth;

        if (sourceHeight > targetHeight || sourceWidth > targetWidth) {
            float halfHeightRatio = (float) Math.round((float) sourceHeight / (float) targetHeight);
            float halfWidthRatio = (float) Math.round((float) sourceWidth / (float) targetWidth);

            // Use the smaller of the two rounded ratios as inSampleSize.
            sampleSize = (int) Math.min(halfHeightRatio, halfWidthRatio);
        }
        return sampleSize;
    }

    public static void closeQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {}
        }
    }

    public static boolean saveJpeg(Bitmap bitmap, File destFile) {
        boolean saveSuccess = true;

        // resize the bitmap to a max resolution of 960x1280
        float scale;
        int maxWidth  = 960; // shorter side
        int maxHeight = 1280; // longest side
        // Portrait images fit 960 wide by 1280 tall, and landscape or square images fit 1280 wide
        // by 960 tall. For example, 4000x3000 gives min(1280/4000, 960/3000) = 0.32, which becomes
        // 1280x960.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            scale = Math.min(((float)maxWidth / bitmap.getWidth()), ((float)maxHeight / bitmap.getHeight()));
        } else {
            scale = Math.min(((float)maxHeight / bitmap.getWidth()), ((float)maxWidth / bitmap.getHeight()));
        }

        // When scale is exactly 1, createScaledBitmap may return the same object. The identity
        // check keeps that object from being recycled while it is still in use.
        if (scale <= 1) { // don't upscale
            int destWidth = (int)(bitmap.getWidth() * scale);
            int destHeight = (int)(bitmap.getHeight() * scale);
            Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmap, destWidth, destHeight, true);
            if (bitmap != bitmapScaled) {
                bitmap.recycle();
            }
            bitmap = bitmapScaled;
        }

        // write the bitmap
        try {
            FileOutputStream stream = new FileOutputStream(destFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            stream.flush();
            stream.close();

            bitmap.recycle();
        } catch (Exception e) {
            saveSuccess = false;
        }

        return saveSuccess;
    }

    /**
     * Returns null when the stream cannot be decoded or when any error other than permission
     * denial occurs. Only a FileNotFoundException whose cause is an EACCES ErrnoException becomes
     * a FileAccessException.
     */
    public final Bitmap loadSampledBitmap(Uri imageUri, int targetWidth, int targetHeight) throws FileAccessException {
        Bitmap scaledBitmap = null;

        InputStream inputStream = null;
        try {
            final ContentResolver resolver = context.getContentResolver();

            inputStream = resolver.openInputStream(imageUri);
            // Read only the bitmap bounds.
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, new Rect(0, 0, 0, 0), options);

            // Calculate the subsample size.
            options.inSampleSize = computeSampleSize(targetWidth, targetHeight, options);
            options.inJustDecodeBounds = false;

            // Now decode the subsampled bitmap.
            closeQuietly(inputStream);
            // The bounds-only decode has consumed the first stream, so the URI is opened again for
            // the real decode.
            inputStream = resolver.openInputStream(imageUri);
            scaledBitmap = BitmapFactory.decodeStream(inputStream, new Rect(0, 0, 0, 0), options);
            closeQuietly(inputStream);
        } catch (FileNotFoundException ex) {
            closeQuietly(inputStream);
            final Throwable cause = ex.getCause();
            if (cause instanceof ErrnoException && ((ErrnoException) cause).errno == OsConstants.EACCES) {
                throw new FileAccessException(ex.getCause());
            }
        } catch (Exception e) {
            closeQuietly(inputStream);
        }

        return scaledBitmap;
    }
}
