/*
 * Exposes the platform MimeTypeMap singleton and a fixed map between the heif and heic extensions
 * and their image MIME types, built once when the class loads.
 */
package media.mime;

import maps.BitmapMap;

import android.webkit.MimeTypeMap;

import java.util.Map;

public abstract class MimeTypes {

    public static final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
    public static final Map extensionMimeMap;

    static {
        BitmapMap.mapOf("image/heif", "heif", "image/heic", "heic");
        extensionMimeMap = BitmapMap.mapOf("heif", "image/heif", "heic", "image/heic");
    }
}
