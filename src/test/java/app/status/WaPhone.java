package app.status;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

import app.ui.WaPreferences;

/**
 * The phone's side of the WhatsApp status saver, which Robolectric lacks: the status folder on
 * primary storage served by a documents provider (as ExternalStorageProvider does once the user has
 * granted the folder), the tree URI the app keeps after the grant, and a MediaStore.
 * File contents are handed to the content resolver as plain streams: under the build's JVM options
 * (no --add-opens java.base/java.io) Robolectric's ParcelFileDescriptor.close() throws
 * InaccessibleObjectException, so streams backed by a provider's file descriptor cannot be closed.
 */
public final class WaPhone {
    public static final String DOCS = "com.android.externalstorage.documents";
    public static final String STATUS_ID = "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    public static final Uri TREE = DocumentsContract.buildTreeDocumentUri(DOCS, STATUS_ID);

    public final File statusDir = new File(Environment.getExternalStorageDirectory(), STATUS_ID.substring(8));
    public final Media media;

    public WaPhone() {
        WaPreferences.preferences = null;
        Robolectric.buildContentProvider(Docs.class).create(DOCS);
        media = Robolectric.buildContentProvider(Media.class).create("media").get();
        statusDir.mkdirs();
    }

    /** The state the app keeps once the user has picked the status folder. */
    public WaPhone granted() {
        RuntimeEnvironment.getApplication().getSharedPreferences("wa_data", 0).edit()
                .putString("wa_tree_uri", TREE.toString()).commit();
        return this;
    }

    public File status(String name, byte[] bytes, long modified) throws IOException {
        File file = new File(statusDir, name);
        java.nio.file.Files.write(file.toPath(), bytes);
        file.setLastModified(modified);
        // A status WhatsApp has since removed falls through to the provider, which cannot open it.
        resolver().registerInputStreamSupplier(Uri.parse(docUri(name)), () -> {
            try {
                return file.exists() ? new FileInputStream(file) : null;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return file;
    }

    /** Lets the app's clock and its background work run until the condition holds (at most 10 s). */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    static ShadowContentResolver resolver() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
    }

    /** Robolectric's MediaStore.Images.Media.getBitmap returns a blank bitmap; this runs the real one. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealImagesMedia {
    }

    public static String docUri(String name) {
        return DocumentsContract.buildDocumentUriUsingTree(TREE, STATUS_ID + "/" + name).toString();
    }

    /** Documents under primary storage, with the columns and flags ExternalStorageProvider gives. */
    public static final class Docs extends ContentProvider {
        static File file(Uri uri) {
            String id = DocumentsContract.getDocumentId(uri);
            return new File(Environment.getExternalStorageDirectory(), id.substring(id.indexOf(':') + 1));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String id = DocumentsContract.getDocumentId(uri);
            File file = file(uri);
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().endsWith("/children")) {
                File[] children = file.listFiles();
                for (int i = 0; children != null && i < children.length; i++) {
                    cursor.addRow(row(projection, id + "/" + children[i].getName(), children[i]));
                }
            } else if (file.exists()) {
                cursor.addRow(row(projection, id, file));
            }
            return cursor;
        }

        static Object[] row(String[] projection, String id, File file) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case Document.COLUMN_DOCUMENT_ID: row[i] = id; break;
                    case Document.COLUMN_DISPLAY_NAME: row[i] = file.getName(); break;
                    case Document.COLUMN_MIME_TYPE: row[i] = mime(file); break;
                    case Document.COLUMN_LAST_MODIFIED: row[i] = file.lastModified(); break;
                    case Document.COLUMN_SIZE: row[i] = file.length(); break;
                    case Document.COLUMN_FLAGS:
                        row[i] = Document.FLAG_SUPPORTS_DELETE | Document.FLAG_SUPPORTS_WRITE
                                | (file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : 0);
                        break;
                    default: row[i] = null;
                }
            }
            return row;
        }

        static String mime(File file) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            return file.isDirectory() ? Document.MIME_TYPE_DIR : type != null ? type : "application/octet-stream";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return mime(file(uri));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    /**
     * MediaStore: a row per inserted file, written under the public folder its relative path names
     * (the path kept with a trailing "/", as MediaProvider does).
     */
    public static final class Media extends ContentProvider {
        public final List<ContentValues> rows = new ArrayList<>();

        static String kind(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        public File file(ContentValues row) {
            return new File(row.getAsString("_data"));
        }

        public List<ContentValues> rows(String kind) {
            List<ContentValues> found = new ArrayList<>();
            for (ContentValues row : rows) {
                if (row.getAsString("kind").equals(kind)) found.add(row);
            }
            return found;
        }

        List<ContentValues> select(Uri uri, String selection, String[] args) {
            List<ContentValues> found = new ArrayList<>();
            for (ContentValues row : rows(kind(uri))) {
                boolean match = selection == null
                        || selection.equals("_data=?") && row.getAsString("_data").equals(args[0])
                        || selection.equals("relative_path='" + row.getAsString("relative_path") + "'");
                if (match && (uri.getPathSegments().size() < 4 || row.getAsLong("_id") == ContentUris.parseId(uri))) {
                    found.add(row);
                }
            }
            return found;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String path = values.getAsString("relative_path").replaceAll("/$", "");
            File dir = Environment.getExternalStoragePublicDirectory(path);
            dir.mkdirs();
            ContentValues row = new ContentValues(values);
            row.put("_id", rows.size() + 1);
            row.put("kind", kind(uri));
            row.put("relative_path", path + "/");
            row.put("bucket_display_name", dir.getName());
            row.put("_data", new File(dir, values.getAsString("_display_name")).getPath());
            rows.add(row);
            Uri item = ContentUris.withAppendedId(uri, rows.size());
            resolver().registerOutputStreamSupplier(item, () -> {
                try {
                    return new FileOutputStream(file(row));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            try {
                file(row).createNewFile();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return item;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(select(uri, null, null).get(0)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : select(uri, selection, args)) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = projection[i].equals("_size") ? file(row).length() : row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            List<ContentValues> found = select(uri, selection, args);
            for (ContentValues row : found) row.putAll(values);
            return found.size();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            List<ContentValues> found = select(uri, selection, args);
            rows.removeAll(found);
            return found.size();
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }
    }
}
