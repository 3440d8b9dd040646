/*
 * Copies an image or video named by a URI string into shared media storage and asks the media
 * scanner to index it. The type is guessed from the name's extension. Images are decoded to a
 * Bitmap and written as PNG. Anything else, including names with no known type, is treated as a
 * video and copied byte for byte. API 29+ writes through MediaStore with a relative path, while
 * older APIs use public directories on disk.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dortanix.multimedia.videodlpro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public final class MediaSaver {

    /**
     * Returns true only if no exception reaches this method's catch. Exceptions during the video
     * copy are caught and reported inside saveVideo, so they never reach here.
     */
    public static boolean saveMedia(FragmentActivity activity, String mediaUrl) {
        boolean saved = false;
        String type;
        try {
            // Works from the extension alone: "a.jpg" gives "image/jpeg" and the image branch,
            // while an unknown extension gives null and the video branch.
            String mediaType = URLConnection.guessContentTypeFromName(mediaUrl);
            if (mediaType != null && mediaType.startsWith("image")) {
                type = "Images";
                // Decodes the whole image into memory through the content resolver before any of
                // it is written.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), Uri.parse(mediaUrl));

                saveBitmap(activity, bitmap);
                // The scan path is this directory plus the last segment of mediaUrl. The trailing
                // slash is needed because scanFile joins the two by plain concatenation.
                String saveDirectory = getSaveDirectory(activity, type) + "/";
                String extraTypeName = "image/*";

                scanFile(activity, saveDirectory, mediaUrl, extraTypeName);

            } else {
                type = "Videos";

                saveVideo(activity, Uri.parse(mediaUrl));
                String saveDirectory = getSaveDirectory(activity, type) + "/";
                String extraTypeName = "video/*";
                scanFile(activity, saveDirectory, mediaUrl, extraTypeName);
            }


            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return saved;
    }

    /**
     * Builds <Pictures>/Download/<app name>/<type> under public external storage and creates any
     * missing folders. The mkdirs result is not checked, so the returned File may not exist.
     */
    public static File getSaveDirectory(FragmentActivity activity, String type) {
        String extraDirectory = Environment.DIRECTORY_PICTURES + File.separator + "Download" + File.separator + activity.getResources().getString(R.string.app_name) + File.separator + type;
        File dir = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(extraDirectory)));
        dir.mkdirs();
        return dir;
    }

    /**
     * For example, "clip.mp4" maps to "video/mp4" and returns true. A name with no recognised
     * extension gives null and returns false.
     */
    public static boolean isVideo(String mediaUrl) {
        String mediaType = URLConnection.guessContentTypeFromName(mediaUrl);
        return mediaType != null && mediaType.startsWith("video");
    }

    /**
     * The scanned path is saveDirectory + the last path segment of mediaUrl, e.g. ".../Videos/" +
     * "x.mp4". Any exception is printed and swallowed.
     */
    public static void scanFile(FragmentActivity activity, String saveDirectory, String mediaUrl, String mimeType) {
        try {
            String fileName = new File(mediaUrl).getName();
            MediaScannerConnection.scanFile(activity, new String[]{saveDirectory + fileName}, new String[]{mimeType}, new MediaScanListener());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The file is named from the current time in milliseconds, e.g. 1234 becomes "1234.png". API
     * 29+ inserts a MediaStore row with a relative path and writes to its stream. Older APIs
     * create the folder and write the file directly. I/O failures propagate to the caller.
     */
    public static void saveBitmap(FragmentActivity activity, Bitmap bitmap) throws IOException {
        OutputStream fos = null;
        String imageName = System.currentTimeMillis() + ".png";
        String dirPath = Environment.DIRECTORY_PICTURES + File.separator + " Whatsapp Status Saver" + File.separator + "Images";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = activity.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, dirPath);
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = resolver.openOutputStream(imageUri);
        } else {

            File imagesDir = Environment.getExternalStoragePublicDirectory(dirPath);

            if (!imagesDir.exists())
                imagesDir.mkdirs();

            File image = new File(imagesDir, imageName);
            fos = new FileOutputStream(image);

        }
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.flush();
        fos.close();
    }


    /**
     * Inserts a MediaStore video row, streams mediaUri into it, then clears the pending flag on
     * API 29+. Failures show a toast instead of being thrown.
     */
    public static void saveVideo(FragmentActivity activity, Uri mediaUri) {
        String filename = "video_" + System.currentTimeMillis() + ".mp4";
        ContentValues values = new ContentValues();
        // Before API 29 there is no relative path: the row names the file that is written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + " Whatsapp Status Saver" + File.separator + "Videos");
        } else {
            File videosDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + File.separator + " Whatsapp Status Saver" + File.separator + "Videos");
            videosDir.mkdirs();
            values.put(MediaStore.Video.Media.DATA, new File(videosDir, filename).getAbsolutePath());
        }
        values.put(MediaStore.Video.Media.TITLE, filename);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds. Integer division turns
        // 1700000000123 ms into 1700000000 s.
        values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        // Marked pending so other apps don't see the row until the copy finishes. The flag is
        // cleared below.
        // The flag and the primary volume's name exist from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.IS_PENDING, 1);
        }
        ContentResolver resolver = activity.getContentResolver();
        // From API 29 the collection is addressed by the primary external volume's name; earlier
        // APIs use the legacy external content URI.
        Uri collection = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Uri uriSavedVideo = resolver.insert(collection, values);
        try {
            // Opened in "w" mode so the new row's file can be written through a raw file
            // descriptor.
            ParcelFileDescriptor pfd = activity.getContentResolver().
                    openFileDescriptor(uriSavedVideo, "w");

            FileOutputStream out = new FileOutputStream(pfd.getFileDescriptor());
            InputStream inputStream = resolver.openInputStream(mediaUri);

            byte[] buffer = new byte[8192];
            int length = 0;
            // read returns -1 at end of stream, which ends the loop; with a non-empty buffer it
            // never returns 0.
            while ((length = inputStream.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            out.close();
            inputStream.close();
            pfd.close();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The values are cleared first so the update changes only the pending flag and
                // doesn't resend the other columns.
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                values.put(MediaStore.Video.Media.IS_PENDING, 0);
                activity.getContentResolver().update(uriSavedVideo, values, null, null);
            }

        } catch (Exception e) {
            Toast.makeText(activity, "error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
