package app.status;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import app.ui.StorageFolders;

/**
 * The phone's MediaStore, which Robolectric lacks: an insert names a file under external storage
 * from RELATIVE_PATH and DISPLAY_NAME (adding the MIME type's extension as MediaStore does) and
 * the write opens that file.
 */
public class PhoneMediaStore extends ContentProvider {
    private final Map<Uri, File> files = new HashMap<>();

    public static void install() {
        // A phone's external storage stays where it is; Robolectric gives each test a new one,
        // while StorageFolders keeps the one of the first test that loaded it.
        ShadowEnvironment.setExternalStorageDirectory(StorageFolders.facebookVideosDir.toPath().getParent().getParent().getParent());
        Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        String mime = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        String extension = mime.equals("image/jpeg") ? ".jpg" : "." + mime.substring(mime.indexOf('/') + 1);
        if (!name.endsWith(extension)) {
            name += extension;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        dir.mkdirs();
        Uri item = ContentUris.withAppendedId(uri, files.size() + 1);
        files.put(item, new File(dir, name));
        return item;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(files.get(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
