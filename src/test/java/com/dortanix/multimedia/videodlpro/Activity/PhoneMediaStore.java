package com.dortanix.multimedia.videodlpro.Activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;

/**
 * The phone's MediaStore images table, which Robolectric lacks: rows keep a file under external
 * storage (_data) and the columns the platform derives from it (relative_path, bucket name/id).
 */
public class PhoneMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    public static PhoneMediaStore install() {
        return Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Writes a small PNG at the external storage path and adds it, as the camera would. */
    public Uri addImage(String path) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                + " relative_path TEXT, bucket_display_name TEXT, bucket_id TEXT, _size INTEGER, width INTEGER, height INTEGER)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File root = Environment.getExternalStorageDirectory();
        if (!values.containsKey("_data")) {
            values.put("_data", new File(new File(root, values.getAsString("relative_path")), values.getAsString("_display_name")).getPath());
        }
        File file = new File(values.getAsString("_data"));
        File dir = file.getParentFile();
        values.put("_display_name", file.getName());
        values.put("relative_path", dir.getPath().substring(root.getPath().length() + 1) + "/");
        values.put("bucket_display_name", dir.getName());
        values.put("bucket_id", String.valueOf(dir.getPath().toLowerCase().hashCode()));
        values.put("_size", file.length());
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (!uri.getLastPathSegment().equals("media")) {
            selection = "_id=" + ContentUris.parseId(uri);
        }
        return db.query("images", projection, selection, args, null, null, order);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            File file = new File(row.getString(0));
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        try (Cursor row = query(uri, new String[]{"_data"}, selection, args, null)) {
            while (row.moveToNext()) {
                new File(row.getString(0)).delete();
            }
        }
        return db.delete("images", "_id=" + ContentUris.parseId(uri), null);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }
}
