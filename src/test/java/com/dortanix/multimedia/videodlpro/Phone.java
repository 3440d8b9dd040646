package com.dortanix.multimedia.videodlpro;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The parts of a phone the tests need and Robolectric lacks: one shared storage, a MediaStore and a
 * bounded wait for the main looper.
 */
public final class Phone {
    /**
     * The phone's shared storage, one folder for the whole JVM. Robolectric gives each test a new
     * one, while the app's StorageFolders and androidx FileProvider keep in static fields the first
     * one they see; on a phone it never moves.
     */
    public static final File STORAGE = new File("target/phone-storage").getAbsoluteFile();

    private Phone() {
    }

    /** A fresh phone for the test: the shared storage emptied and an empty MediaStore. */
    public static Media install() {
        clear(STORAGE);
        return Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    private static void clear(File dir) {
        File[] children = dir.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            clear(children[i]);
            children[i].delete();
        }
    }

    /** Lets the main looper (network and background replies included) run until the condition holds, for at most 20 s. */
    public static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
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

    /** The list's row at position, once the main looper has laid the list out. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Environment with the phone's one shared storage; robolectric.properties gives it to every test. */
    @Implements(Environment.class)
    public static class Storage extends ShadowEnvironment {
        @Implementation
        protected static File getExternalStorageDirectory() {
            STORAGE.mkdirs();
            return STORAGE;
        }

        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            return new File(getExternalStorageDirectory(), type);
        }
    }

    /**
     * MediaStore's images and video tables: a row keeps a file under the shared storage (_data),
     * which an insert names from RELATIVE_PATH and DISPLAY_NAME (adding the MIME type's extension
     * when the name lacks it) and creates, with the columns MediaProvider derives from the path.
     */
    public static final class Media extends ContentProvider {
        private static final String COLUMNS = " (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                + " relative_path TEXT, bucket_display_name TEXT, bucket_id TEXT, _size INTEGER, width INTEGER, height INTEGER,"
                + " duration INTEGER, title TEXT, date_added INTEGER, datetaken INTEGER, is_pending INTEGER)";
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images" + COLUMNS);
            db.execSQL("CREATE TABLE video" + COLUMNS);
            return true;
        }

        /** Writes a small PNG at the storage path and adds it, as the camera would. */
        public Uri addImage(String path) throws IOException {
            File file = new File(STORAGE, path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ContentValues values = new ContentValues();
            values.put("_data", file.getPath());
            values.put("mime_type", "image/png");
            return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        /** The rows of a table ("images" or "video"). */
        public List<ContentValues> rows(String table) {
            List<ContentValues> rows = new ArrayList<>();
            try (Cursor cursor = db.query(table, null, null, null, null, null, null)) {
                while (cursor.moveToNext()) {
                    ContentValues row = new ContentValues();
                    DatabaseUtils.cursorRowToContentValues(cursor, row);
                    rows.add(row);
                }
            }
            return rows;
        }

        public File file(ContentValues row) {
            return new File(row.getAsString("_data"));
        }

        static String table(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        /** The selection, limited to the row an item URI (…/media/<id>) names. */
        static String where(Uri uri, String selection) {
            if (uri.getPathSegments().size() < 4) {
                return selection;
            }
            String id = "_id=" + ContentUris.parseId(uri);
            return selection == null ? id : id + " AND (" + selection + ")";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            if (!row.containsKey("_data")) {
                String name = row.getAsString("_display_name");
                String mime = row.getAsString("mime_type");
                MimeTypeMap types = MimeTypeMap.getSingleton();
                if (name.indexOf('.') < 0 || !mime.equals(types.getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1)))) {
                    name += "." + types.getExtensionFromMimeType(mime);
                }
                row.put("_data", new File(new File(STORAGE, row.getAsString("relative_path")), name).getPath());
            }
            File file = file(row);
            File dir = file.getParentFile();
            dir.mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            row.put("_display_name", file.getName());
            row.put("relative_path", dir.getPath().substring(STORAGE.getPath().length() + 1) + "/");
            row.put("bucket_display_name", dir.getName());
            row.put("bucket_id", String.valueOf(dir.getPath().toLowerCase().hashCode()));
            row.put("_size", file.length());
            return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, row));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(table(uri), projection, where(uri, selection), args, null, null, order);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor row = query(uri, new String[]{"_data"}, null, null, null)) {
                if (!row.moveToFirst()) {
                    throw new FileNotFoundException(uri.toString());
                }
                return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.parseMode(mode));
            }
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(table(uri), values, where(uri, selection), args);
        }

        /** Deletes the rows and their files. */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            try (Cursor rows = query(uri, new String[]{"_data"}, selection, args, null)) {
                while (rows.moveToNext()) {
                    new File(rows.getString(0)).delete();
                }
            }
            return db.delete(table(uri), where(uri, selection), args);
        }

        @Override
        public String getType(Uri uri) {
            if (uri.getPathSegments().size() < 4) {
                return null;
            }
            try (Cursor row = query(uri, new String[]{"mime_type"}, null, null, null)) {
                return row.moveToFirst() ? row.getString(0) : null;
            }
        }
    }
}
