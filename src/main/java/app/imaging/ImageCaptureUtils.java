/*
 * Holds the Android Context it is constructed with and nothing else.
 */
package app.imaging;

import android.content.Context;

public final class ImageCaptureUtils {

    public final Context context;

    public ImageCaptureUtils(Context context) {
        this.context = context;
    }
}
