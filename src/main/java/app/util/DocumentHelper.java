package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * Single-column queries on a document URI, for what DocumentFile does not expose: the raw MIME
 * type (a folder answers DocumentsContract.Document.MIME_TYPE_DIR) and the flags.
 */
public final class DocumentHelper {

    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The document's COLUMN_MIME_TYPE as the provider gives it, or null if it cannot be read.
     */
    public static String getType(Context context, Uri uri) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri, new String[]{DocumentsContract.Document.COLUMN_MIME_TYPE}, null, null, null);
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                return c.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(c);
        }
        return null;
    }

    /**
     * The column's value as a long, or defaultValue if it cannot be read.
     */
    public static long getLong(Context context, Uri uri, String column, long defaultValue) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                return c.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(c);
        }
        return defaultValue;
    }
}
