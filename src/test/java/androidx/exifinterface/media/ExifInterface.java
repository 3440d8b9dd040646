package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

/**
 * Glide 4.12 reads an image's orientation through androidx.exifinterface from Android 8.1 on; the
 * phone has it in the APK, but this build's class path lacks it (no such artifact is served), so
 * every Glide decode failed. Here the platform's own ExifInterface reads the tag.
 */
public class ExifInterface {
    private final android.media.ExifInterface exif;

    public ExifInterface(InputStream in) throws IOException {
        exif = new android.media.ExifInterface(in);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
