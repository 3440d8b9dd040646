/*
 * Sets up the phone's side of the WhatsApp status saver for tests. Building a WaPhone resets
 * WaPreferences, installs the shared Phone, registers Docs under the external storage authority
 * and creates the status folder on disk. granted() then records the tree URI as the app does after
 * the grant, status() writes files with chosen bytes and modification times, and docUri() builds
 * the document URIs that Docs resolves back to those files. Docs turns every document id into a
 * path under external storage by dropping everything up to the first colon.
 */
package app.status;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;

import app.ui.WaPreferences;

import com.dortanix.multimedia.videodlpro.Phone;

/**
 * The phone's side of the WhatsApp status saver, which Robolectric lacks: the status folder on
 * primary storage served by a documents provider (as ExternalStorageProvider does once the user has
 * granted the folder) and the tree URI the app keeps after the grant, on the shared Phone.
 */
public final class WaPhone {
    public static final String DOCS = "com.android.externalstorage.documents";
    /**
     * Everything after "primary:" is a path relative to external storage.
     */
    public static final String STATUS_ID = "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    /**
     * The tree URI built from the authority and the status folder's document id.
     */
    public static final Uri TREE = DocumentsContract.buildTreeDocumentUri(DOCS, STATUS_ID);

    /**
     * substring(8) drops the eight characters of "primary:", leaving the relative path to the
     * status folder.
     */
    public final File statusDir = new File(Environment.getExternalStorageDirectory(), STATUS_ID.substring(8));
    public final Phone.Media media;

    public WaPhone() {
        // Clearing the static field keeps a value held from an earlier test from being reused.
        WaPreferences.preferences = null;
        media = Phone.install();
        // Registering Docs under DOCS lets resolver calls on TREE-based URIs reach it.
        Robolectric.buildContentProvider(Docs.class).create(DOCS);
        statusDir.mkdirs();
    }

    /** The state the app keeps once the user has picked the status folder. */
    public WaPhone granted() {
        // commit writes synchronously, so the app sees the grant as soon as this returns.
        RuntimeEnvironment.getApplication().getSharedPreferences("wa_data", 0).edit()
                .putString("wa_tree_uri", TREE.toString()).commit();
        return this;
    }

    public File status(String name, byte[] bytes, long modified) throws IOException {
        File file = new File(statusDir, name);
        java.nio.file.Files.write(file.toPath(), bytes);
        // The time in milliseconds is what Docs reports as COLUMN_LAST_MODIFIED, so tests can set
        // the statuses' order by time.
        file.setLastModified(modified);
        return file;
    }

    /** Robolectric's MediaStore.Images.Media.getBitmap returns a blank bitmap; this runs the real one. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealImagesMedia {
    }

    public static String docUri(String name) {
        // The child id is STATUS_ID plus "/" plus the name, for example ".../.Statuses/a.jpg",
        // which file() maps back to statusDir/a.jpg.
        return DocumentsContract.buildDocumentUriUsingTree(TREE, STATUS_ID + "/" + name).toString();
    }

    /** Documents under primary storage, with the columns and flags ExternalStorageProvider gives. */
    public static final class Docs extends ContentProvider {
        static File file(Uri uri) {
            String id = DocumentsContract.getDocumentId(uri);
            // For example, "primary:Android/x" becomes Android/x under external storage; with no
            // colon, indexOf gives -1, the start is 0, and the whole id is used.
            return new File(Environment.getExternalStorageDirectory(), id.substring(id.indexOf(':') + 1));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String id = DocumentsContract.getDocumentId(uri);
            File file = file(uri);
            MatrixCursor cursor = new MatrixCursor(projection);
            // A children query lists the folder, giving each child the parent id plus "/" plus its
            // name; listFiles gives null for a missing or plain file, so no rows are added. Any
            // other query gives one row, or an empty cursor when the file is absent.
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

        /**
         * Fills the columns in projection order; any column not handled here is null.
         */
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
                        // Every document allows delete and write; directories also allow creating
                        // children.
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
            // Directories come first; other files get the type guessed from the name, such as
            // video/mp4 for a.mp4, and unknown names fall back to application/octet-stream.
            return file.isDirectory() ? Document.MIME_TYPE_DIR : type != null ? type : "application/octet-stream";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // parseMode turns mode strings such as "r" or "rw" into open flags; a missing file
            // raises FileNotFoundException.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return mime(file(uri));
        }

        @Override
        public boolean onCreate() {
            // Nothing to set up; returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Insert, delete and update change nothing: insert returns null and the others report
            // zero rows.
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
