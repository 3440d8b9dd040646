package app.util;

import android.database.DatabaseUtils;

/**
 * MediaStore selections.
 */
public final class QueryHelper {
    /**
     * Matches the rows whose relative_path is exactly dir (which ends with "/").
     */
    public static String relativePathSelection(String dir) {
        return "relative_path=" + DatabaseUtils.sqlEscapeString(dir);
    }
}
