package app.status;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import app.ui.StorageFolders;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

/** The parts of a phone the Instagram tests need and Robolectric lacks, and a bounded wait. */
final class InstaTestPhone {
    private InstaTestPhone() {
    }

    /**
     * Starts the stand-in server and gives the phone a MediaStore. The storage root stays the one
     * the app's StorageFolders resolved, as on a phone (Robolectric moves it for every test).
     */
    static void setUp() throws Exception {
        StubServer.ensureStarted();
        File root = StorageFolders.instagramVideosDir.getParentFile().getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(info);
    }

    /** Lets the main looper run until the condition holds or 20 s of real time pass. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return true;
    }

    /**
     * A phone's MediaStore as far as the app uses it: an insert names a file
     * RELATIVE_PATH/DISPLAY_NAME under the storage root (with the MIME type's extension when the
     * name has none) and openFile opens it for writing.
     */
    public static final class MediaStoreProvider extends ContentProvider {
        private final Map<Long, File> files = new HashMap<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            if (!name.contains(".")) {
                name += "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
            }
            File file = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/" + name);
            long id = files.size() + 1;
            files.put(id, file);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = files.get(ContentUris.parseId(uri));
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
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
}
